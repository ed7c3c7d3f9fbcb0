/*
 * Shows the three-point-saddle diagram and overlays four measurement labels on it, then recomputes
 * them whenever the inputs change. onStart sets the diagram image, layoutBendView creates the
 * labels and places them at points scaled by imageRatio, and customizeButton sets up the input
 * buttons. updateFormula uses value0 as an angle in degrees and value1 alongside it, derives the
 * between-bends distance and the shrink through bendMath, writes them into the labels, and turns
 * every label red when the between-bends distance is too short. The labels are fields created in
 * layoutBendView, so that method must run before updateFormula.
 */
package quarilia.bret.quickbend;

import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

public class FragmentThreePointSaddle extends FragmentQBBend {

    MeasurementView betweenBendsMeasurementView;
    MeasurementView shrinkMeasurementView;
    /**
     * Shows only a whole-number angle; its fraction and unit parts are hidden in layoutBendView.
     */
    MeasurementView centerBendMeasurementView;
    /**
     * Shows a single shrink with a leading plus sign; shrinkMeasurementView shows twice that
     * value.
     */
    MeasurementView adjustCenterMeasurementView;


    @Override
    public void onStart() {

        System.out.println("FragmentThreePointSaddle");
        // bendView must already exist here; the image is set before the parent's onStart runs.
        bendView.bendImageView.setBackground(getResources().getDrawable(R.drawable.qb_three_point_saddle));


        super.onStart();
    }

    @Override
    public void layoutBendView() {
        // The parent layout runs first, and the positions below read imageRatio after it.
        super.layoutBendView();

        rootActivity.setTitle("Three Point Saddle");

        betweenBendsMeasurementView = new MeasurementView(getContext());
        // Centers are given in unscaled image coordinates, multiplied by imageRatio and truncated
        // to int; with imageRatio 0.5 this label centers at (96, 88).
        RelativeLayout.LayoutParams betweenBendParams = betweenBendsMeasurementView.getParamsFromCenter(new Point((int)(192 * imageRatio), (int)(176 * imageRatio)));
        betweenBendsMeasurementView.title = getResources().getString(R.string.between_bend_title);
        betweenBendsMeasurementView.detail = getResources().getString(R.string.between_bend_detail);
        bendView.addView(betweenBendsMeasurementView,betweenBendParams);

        shrinkMeasurementView = new MeasurementView(getContext());
        RelativeLayout.LayoutParams shrinkParams = shrinkMeasurementView.getParamsFromCenter(new Point((int)(210 * imageRatio), (int)(570 * imageRatio)));
        shrinkMeasurementView.title = getResources().getString(R.string.shrink_title);
        shrinkMeasurementView.detail = getResources().getString(R.string.shrink_detail);
        bendView.addView(shrinkMeasurementView, shrinkParams);

        adjustCenterMeasurementView = new MeasurementView(getContext());
        // Adds a leading + to the whole number when this label shows inches.
        adjustCenterMeasurementView.measurementTextView.showPlusSign = true;
        RelativeLayout.LayoutParams adjustCenterParams = adjustCenterMeasurementView.getParamsFromCenter(new Point((int)(350 * imageRatio), (int)(282 * imageRatio)));
        adjustCenterMeasurementView.title = getResources().getString(R.string.adjust_center_title);
        adjustCenterMeasurementView.detail = getResources().getString(R.string.adjust_center_detail);
        bendView.addView(adjustCenterMeasurementView, adjustCenterParams);

        centerBendMeasurementView = new MeasurementView(getContext());
        // Hides the fraction and unit parts; updateFormula writes only the whole-number text, so
        // they stay hidden, whereas a changeValue call in inch mode would show the unit again.
        centerBendMeasurementView.measurementTextView.fractionLayout.setVisibility(View.GONE);
        centerBendMeasurementView.measurementTextView.measureTextView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams centerBendParams = centerBendMeasurementView.getParamsFromCenter(new Point((int)(250 * imageRatio), (int)(390 * imageRatio)));
        centerBendMeasurementView.title = getResources().getString(R.string.center_bend_title);
        centerBendMeasurementView.detail = getResources().getString(R.string.center_bend_detail);
        bendView.addView(centerBendMeasurementView, centerBendParams);
    }

    @Override
    public void customizeButton( QBButton button) {

        // Tag 0 becomes a bend input starting at 22.5, tag 1 a rise input starting at 3.5, and any
        // other tag is hidden.
        if(button.tag == 0) {
            button.setButtonType(1);
            button.descriptionTextView.setText("Bend");
            button.setValue(22.5, mMetric);
        }
        else if(button.tag == 1) {
            button.setButtonType(0);
            button.descriptionTextView.setText("Rise");
            button.setValue(3.5, mMetric);
        }
        else {
            button.setVisibility(View.INVISIBLE);
        }

        // Every button is committed, hidden ones included, so its starting value becomes its
        // current value.
        button.commitValue();
    }

    @Override
    public void updateFormula(boolean metric) {
        super.updateFormula(metric);
        // The between-bends distance adds the arc for half the value0 angle to the result of
        // bendMath.betweenBends.
        double betweenBends = (bendMath.betweenBends(value1, value0) + bendMath.arcFromDegree(value0/2));
        double shrink = bendMath.shrink(value1, value0);

        betweenBendsMeasurementView.changeValue(betweenBends, mMetric);
        adjustCenterMeasurementView.changeValue(shrink, mMetric);
        // The adjust-center label shows one shrink and this label twice that; for example, a
        // shrink of 0.75 shows here as 1 1/2.
        shrinkMeasurementView.changeValue(shrink * 2, mMetric);
        // The center angle is twice value0, truncated to an int: 22.5 shows as 45˚.
        centerBendMeasurementView.measurementTextView.wholeTextView.setText(((int)(value0 * 2)) + "˚");

        // When the between-bends distance is at most 1.5 times the arc of value0, all four labels
        // turn red; otherwise all four are reset, so the red state clears once the inputs move
        // back out of that range.
        if (betweenBends <= bendMath.arcFromDegree(value0) * 1.5) {
            betweenBendsMeasurementView.setTurnRed(true);
            adjustCenterMeasurementView.setTurnRed(true);
            shrinkMeasurementView.setTurnRed(true);
            centerBendMeasurementView.setTurnRed(true);
        }
        else {
            betweenBendsMeasurementView.setTurnRed(false);
            adjustCenterMeasurementView.setTurnRed(false);
            shrinkMeasurementView.setTurnRed(false);
            centerBendMeasurementView.setTurnRed(false);
        }
    }
}
