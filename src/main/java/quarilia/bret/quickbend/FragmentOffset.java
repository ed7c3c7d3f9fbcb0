/*
 * Drives the offset bend screen. It takes a bend angle (tag 0, the slider type) and a rise (tag
 * 1), and shows the distance between bends and the shrink in two labels over the picture. On each
 * recalculation, value0 and value1, filled by the base class from the buttons, go to BendMath.
 * Both labels turn red together when the distance between bends is no longer than the arc that one
 * bend of that angle covers.
 */
package quarilia.bret.quickbend;

import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

public class FragmentOffset extends FragmentQBBend {

    MeasurementView betweenBendsMeasurementView, shrinkMeasurementView;

    @Override
    public void onStart() {
        System.out.println("FragmentOffset");
        bendView.bendImageView.setBackground(getResources().getDrawable(R.drawable.qb_offset));
        super.onStart();
    }

    @Override
    public void layoutBendView() {
        super.layoutBendView();
        rootActivity.setTitle("Offset");

        betweenBendsMeasurementView = new MeasurementView(getContext());
        // Label positions are given in picture coordinates and multiplied by imageRatio, which
        // super.layoutBendView has just set, so they follow the scaled image.
        RelativeLayout.LayoutParams betweenBendParams = betweenBendsMeasurementView.getParamsFromCenter(new Point((int)(imageRatio * 192.0), (int)(imageRatio * 176.0)));
        betweenBendsMeasurementView.title = getResources().getString(R.string.between_bend_title);
        betweenBendsMeasurementView.detail = getResources().getString(R.string.between_bend_detail);
        bendView.addView(betweenBendsMeasurementView, betweenBendParams);

        shrinkMeasurementView = new MeasurementView(getContext());
        RelativeLayout.LayoutParams shrinkParams = shrinkMeasurementView.getParamsFromCenter(new Point((int)(imageRatio * 142.0), (int)(imageRatio * 568.0)));
        shrinkMeasurementView.title = getResources().getString(R.string.shrink_title);
        shrinkMeasurementView.detail = getResources().getString(R.string.shrink_detail);
        bendView.addView(shrinkMeasurementView, shrinkParams);

    }

    @Override
    public void customizeButton(final QBButton button) {
        if (button.tag == 0) {
            // Type 1 is the type that makeButtonDelegate opens as a slider seeded with the
            // button's value; the angle defaults to 30.0.
            button.setButtonType(1);
            button.descriptionTextView.setText("Bend");
            button.setValue(30.0, mMetric);
        } else if (button.tag == 1) {
            button.setButtonType(0);
            button.descriptionTextView.setText("Rise");
            // The rise defaults to 3.5 and is passed with the screen's unit flag.
            button.setValue(3.5, mMetric);
        } else {
            button.setVisibility(View.INVISIBLE);
        }
        button.commitValue();
    }

    @Override
    public void updateFormula(boolean metric) {
        super.updateFormula(metric);

        // super.updateFormula has just copied each button's currentValue into value0 and value1,
        // so these are the latest committed entries.
        double bend = value0;
        double rise = value1;

        double betweenBends = bendMath.betweenBends(rise, bend);
        double shrink = bendMath.shrink(rise, bend);

        betweenBendsMeasurementView.changeValue(betweenBends, metric);
        shrinkMeasurementView.changeValue(shrink, metric);

        // The red state is set in both branches, so the labels clear again as soon as the inputs
        // move back above the arc length.
        if (betweenBends <= bendMath.arcFromDegree(bend)) {
            betweenBendsMeasurementView.setTurnRed(true);
            shrinkMeasurementView.setTurnRed(true);
        } else {
            betweenBendsMeasurementView.setTurnRed(false);
            shrinkMeasurementView.setTurnRed(false);
        }
    }

}
