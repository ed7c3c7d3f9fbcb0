/*
 * Works out a compound 90 made of two 45˚ bends around a rectangular shape. onStart picks the
 * large picture and starts the shared bend screen. layoutBendView places two measurement overlays
 * on it, and customizeButton sets up the Stub, Width and Length inputs. updateFormula turns the
 * inputs into the marks and raises the Stub input when it cannot hold the adjustment.
 */
package quarilia.bret.quickbend;

import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

public class FragmentComp90Rect extends FragmentQBBend {

    MeasurementView firstBendMeasurementView;
    MeasurementView betweenBendMeasurementView;

    @Override
    public void onStart() {
        // Set before super.onStart() so that the inherited start code sees the large-image flag
        // and the background.
        bendView.largeImage = true;
        bendView.bendImageView.setBackground(getResources().getDrawable(R.drawable.qb_compound_90_rect));
        super.onStart();
    }

    @Override
    public void layoutBendView() {
        super.layoutBendView();
        rootActivity.setTitle(getResources().getString(R.string.comp_90_rect));


        firstBendMeasurementView = new MeasurementView(getContext());
        // Picture coordinates multiplied by imageRatio, so the overlay follows the picture as it
        // scales.
        RelativeLayout.LayoutParams markBendParams = firstBendMeasurementView.getParamsFromCenter(new Point((int)(123 * imageRatio),(int)(173 * imageRatio)));
        firstBendMeasurementView.title = getResources().getString(R.string.first_bend_title);
        firstBendMeasurementView.detail = getResources().getString(R.string.first_bend_detail);
        bendView.addView(firstBendMeasurementView, markBendParams);

        betweenBendMeasurementView = new MeasurementView(getContext());
        RelativeLayout.LayoutParams betweenBendsParams = betweenBendMeasurementView.getParamsFromCenter(new Point((int)(196 * imageRatio),(int)(397 * imageRatio)));
        betweenBendMeasurementView.title = getResources().getString(R.string.between_bend_title);
        betweenBendMeasurementView.detail = getResources().getString(R.string.between_bend_detail);
        bendView.addView(betweenBendMeasurementView, betweenBendsParams);
    }

    @Override
    public void customizeButton(QBButton button) {
        // Tag 0 is the Stub read as value0 (default 12), tag 1 the Width read as value1 (default
        // 5) and tag 2 the Length read as value2 (default 2). Any other button is hidden but still
        // committed.
        if (button.tag == 0) {
            button.setButtonType(0);
            button.descriptionTextView.setText("Stub");
            button.setValue(12, mMetric);
        } else if (button.tag == 1) {
            button.setButtonType(0);
            button.descriptionTextView.setText("Width");
            button.setValue(5, mMetric);
        } else if (button.tag == 2) {
            button.setButtonType(0);
            button.descriptionTextView.setText("Length");
            button.setValue(2, mMetric);
        } else {
            button.setVisibility(View.INVISIBLE);
        }
        button.commitValue();
    }

    @Override
    public void updateFormula(boolean metric) {
        super.updateFormula(metric);

        double degree = 45.0;
        // Width and length add together. With the defaults, (5 + 2) × 1.4 / 1.414 is about 6.93,
        // which leaves a 12 stub about 5.07 for betweenBends.
        double adjustAmount = (value1 + value2) * 1.4 / 1.414;

        double firstBend = bendMath.betweenBends(adjustAmount,degree);
        double betweenBends = value0 - adjustAmount;

        // Runs when the stub is shorter than the adjustment plus half the conduit diameter. The
        // Stub input is raised to that sum and committed, and value0 is re-read from the button so
        // the shown result matches the input.
        if (adjustAmount > value0 - bendMath.bender.conduit.diameter/2) {
            for (QBButton button: buttons) {
                if (button.tag == 0) {
                    button.setValue(adjustAmount + bendMath.bender.conduit.diameter/2, metric);
                    button.commitValue();
                    value0 = button.currentValue;
                    betweenBends = value0 - adjustAmount;
                }
            }
        }

        firstBendMeasurementView.changeValue(betweenBends, metric);
        betweenBendMeasurementView.changeValue(firstBend, metric);

        // Both overlays turn red when the spacing from betweenBends is no longer than the arc of
        // one 45˚ bend.
        if (firstBend <= bendMath.arcFromDegree(degree)) {
            firstBendMeasurementView.setTurnRed(true);
            betweenBendMeasurementView.setTurnRed(true);
        } else {
            firstBendMeasurementView.setTurnRed(false);
            betweenBendMeasurementView.setTurnRed(false);
        }

    }
}
