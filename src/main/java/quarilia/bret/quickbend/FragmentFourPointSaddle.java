/*
 * Works out a four-point saddle from a bend angle and a rise. onStart sets the picture and starts
 * the shared bend screen. layoutBendView places overlays for the spacing between bends, the shrink
 * and the mark adjustment. updateFormula fills all three overlays from bendMath and colours them
 * red together when the bends would crowd each other.
 */
package quarilia.bret.quickbend;

import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

public class FragmentFourPointSaddle extends FragmentQBBend {

    MeasurementView betweenBendsMeasurementView;
    MeasurementView shrinkMeasurementView;
    MeasurementView adjustMarksMeasurementView;
    MeasurementView centerBendMeasurementView;

    @Override
    public void onStart() {
        // The background is set before super.onStart() so that the inherited start code sees it.
        bendView.bendImageView.setBackground(getResources().getDrawable(R.drawable.qb_four_point_saddle));
        super.onStart();
    }

    @Override
    public void layoutBendView() {
        super.layoutBendView();
        rootActivity.setTitle("Four Point Saddle");

        betweenBendsMeasurementView = new MeasurementView(getContext());
        // Picture coordinates multiplied by imageRatio so each overlay sits on the same spot of
        // the scaled picture.
        RelativeLayout.LayoutParams betweenBendParams = betweenBendsMeasurementView.getParamsFromCenter(new Point((int)(206 * imageRatio),(int)(154 * imageRatio)));
        betweenBendsMeasurementView.title = getResources().getString(R.string.between_bend_title);
        betweenBendsMeasurementView.detail = getResources().getString(R.string.between_bend_detail);
        bendView.addView(betweenBendsMeasurementView, betweenBendParams);

        shrinkMeasurementView = new MeasurementView(getContext());
        RelativeLayout.LayoutParams shrinkParams = shrinkMeasurementView.getParamsFromCenter(new Point((int) (210 * imageRatio), (int) (570 * imageRatio)));
        shrinkMeasurementView.title = getResources().getString(R.string.shrink_title);
        shrinkMeasurementView.detail = getResources().getString(R.string.shrink_detail);
        bendView.addView(shrinkMeasurementView, shrinkParams);

        adjustMarksMeasurementView = new MeasurementView(getContext());
        // Only the adjust-marks overlay turns on showPlusSign.
        adjustMarksMeasurementView.measurementTextView.showPlusSign = true;
        RelativeLayout.LayoutParams adjustCenterParams = adjustMarksMeasurementView.getParamsFromCenter(new Point((int)(277 * imageRatio),(int)(282 * imageRatio)));
        adjustMarksMeasurementView.title = getResources().getString(R.string.adjust_marks_title);
        adjustMarksMeasurementView.detail = getResources().getString(R.string.adjust_marks_detail);
        bendView.addView(adjustMarksMeasurementView, adjustCenterParams);

    }

    @Override
    public void customizeButton(QBButton button) {
        // Tag 0 is a type 1 button for the bend angle, read as value0 (default 30). Tag 1 is the
        // Rise, read as value1 (default 3.5). Any other button is hidden but still committed.
        if (button.tag == 0) {
            button.setButtonType(1);
            button.descriptionTextView.setText("Bend");
            button.setValue(30, mMetric);
        } else if (button.tag == 1) {
            button.setButtonType(0);
            button.descriptionTextView.setText("Rise");
            button.setValue(3.5, mMetric);
        } else {
            button.setVisibility(View.INVISIBLE);
        }
        button.commitValue();
    }

    @Override
    public void updateFormula(boolean metric) {
        super.updateFormula(metric);
        // The rise comes first and the angle second in both bendMath calls.
        double betweenBends = bendMath.betweenBends(value1,value0);
        double adjustAmount = bendMath.shrink(value1,value0);

        betweenBendsMeasurementView.changeValue(betweenBends, metric);
        adjustMarksMeasurementView.changeValue(adjustAmount, metric);
        // The shrink overlay shows twice the adjustment used for the marks, so with an adjustment
        // of 0.9 it shows 1.8.
        shrinkMeasurementView.changeValue(adjustAmount * 2, metric);

        // All three overlays turn red when the spacing between bends is no longer than the arc of
        // one bend at the chosen angle.
        if (betweenBends <= bendMath.arcFromDegree(value0)) {
            betweenBendsMeasurementView.setTurnRed(true);
            shrinkMeasurementView.setTurnRed(true);
            adjustMarksMeasurementView.setTurnRed(true);
        } else {
            betweenBendsMeasurementView.setTurnRed(false);
            shrinkMeasurementView.setTurnRed(false);
            adjustMarksMeasurementView.setTurnRed(false);
        }

    }
}
