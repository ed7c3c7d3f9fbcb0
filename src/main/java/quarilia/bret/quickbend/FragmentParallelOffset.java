/*
 * Drives the parallel offset screen. It takes a bend angle (tag 0, slider type, default 30.0) and
 * a spacing (tag 1, default 2.0), and hides any third button. Each recalculation passes spacing
 * and angle to BendMath.cosecantShrink and shows the result in a single label placed over the
 * picture at a position scaled by imageRatio.
 */
package quarilia.bret.quickbend;

import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

public class FragmentParallelOffset extends FragmentQBBend {

    MeasurementView betweenBendsMeasurementView;

    @Override
    public void onStart() {
        bendView.bendImageView.setBackground(getResources()
                .getDrawable(R.drawable.qb_parallel_offset));
        super.onStart();
    }

    @Override
    public void layoutBendView() {
        super.layoutBendView();
        rootActivity.setTitle("Parallel Offset");

        betweenBendsMeasurementView = new MeasurementView(getContext());
        // The label is centred at picture point (77, 389) times imageRatio, for example (154, 778)
        // at a ratio of 2.0.
        RelativeLayout.LayoutParams betweenBendParams = betweenBendsMeasurementView
                .getParamsFromCenter(new Point((int) (imageRatio * 77.0),
                        (int) (imageRatio * 389.0)));
        betweenBendsMeasurementView.title = getResources().getString(R.string.parallel_adjust_title);
        betweenBendsMeasurementView.detail = getResources().getString(R.string.parallel_adjust_detail);
        bendView.addView(betweenBendsMeasurementView, betweenBendParams);

    }

    @Override
    public void customizeButton(final QBButton button) {
        if (button.tag == 0) {
            button.setButtonType(1);
            button.descriptionTextView.setText("Bend");
            button.setValue(30.0, mMetric);
        } else if (button.tag == 1) {
            button.setButtonType(0);
            button.descriptionTextView.setText("Spacing");
            button.setValue(2.0, mMetric);
        } else {
            button.setVisibility(View.INVISIBLE);
        }
        button.commitValue();
    }

    @Override
    public void updateFormula(boolean metric) {
        super.updateFormula(metric);

        double bend = value0;
        double spacing = value1;

        // value0 and value1 were refreshed from the buttons by super.updateFormula. This result is
        // the only computed value on the screen and goes to the label titled by the
        // parallel-adjust strings.
        double shrink = bendMath.cosecantShrink(spacing, bend);

        betweenBendsMeasurementView.changeValue(shrink, metric);
    }

}
