/*
 * Works out a kick combined with a 90˚ bend from a bend angle and a rise. onStart sets the picture
 * and starts the shared bend screen. layoutBendView places the between-bends and shrink overlays.
 * updateFormula fills both overlays from bendMath, adding half the conduit diameter to the shown
 * spacing, and turns them red when the spacing falls to or below a minimum based on the bend arc,
 * bender radius and conduit size.
 */
package quarilia.bret.quickbend;

import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

public class FragmentKickWithNinety extends FragmentQBBend {

    MeasurementView betweenBendsMeasurementView;
    MeasurementView shrinkMeasurementView;

    @Override
    public void onStart() {
        System.out.println("FragmentKickWithNinety");
        // The background is set before super.onStart() so that the inherited start code sees it.
        bendView.bendImageView.setBackground(getResources().getDrawable(R.drawable.qb_kick_with_90));
        super.onStart();
    }

    @Override
    public void layoutBendView() {
        super.layoutBendView();
        rootActivity.setTitle("Kick With 90˚");

        betweenBendsMeasurementView = new MeasurementView(getContext());
        // Picture coordinates multiplied by imageRatio, so each overlay stays on its spot of the
        // scaled picture.
        RelativeLayout.LayoutParams betweenBendParams = betweenBendsMeasurementView.getParamsFromCenter(new Point((int)(196 * imageRatio),(int)(474 * imageRatio)));
        betweenBendsMeasurementView.title = getResources().getString(R.string.between_bend_title);
        betweenBendsMeasurementView.detail = getResources().getString(R.string.between_bend_detail_kick);
        bendView.addView(betweenBendsMeasurementView, betweenBendParams);

        shrinkMeasurementView = new MeasurementView(getContext());
        RelativeLayout.LayoutParams shrinkParams = shrinkMeasurementView.getParamsFromCenter(new Point((int) (305 * imageRatio), (int) (567 * imageRatio)));
        shrinkMeasurementView.title = getResources().getString(R.string.shrink_title);
        shrinkMeasurementView.detail = getResources().getString(R.string.shrink_detail);
        bendView.addView(shrinkMeasurementView, shrinkParams);
    }

    @Override
    public void customizeButton(QBButton button) {
        // Tag 0 is a type 1 button for the bend angle, read as value0 (default 30). Tag 1 is the
        // Rise, read as value1 (default 3.5). Other buttons are hidden but still committed.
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
        double betweenBends = bendMath.betweenBends(value1,value0);
        double shrink = bendMath.shrink(value1,value0);
        // The shown spacing is the computed distance between bends plus half the conduit diameter;
        // with a conduit diameter of 1, a distance of 7 displays as 7.5.
        betweenBendsMeasurementView.changeValue(betweenBends + bendMath.bender.conduit.diameter/2, metric);
        shrinkMeasurementView.changeValue(shrink, metric);

        // The limit is half the arc of the chosen angle, plus the bender radius, plus half the
        // conduit diameter. It is compared with the raw betweenBends, not with the displayed value
        // that already includes the half diameter.
        double minimumBetweenBends = (bendMath.arcFromDegree(value0) / 2) + bendMath.bender.radius + (bendMath.bender.conduit.diameter / 2);
        if (betweenBends <= minimumBetweenBends) {
            betweenBendsMeasurementView.setTurnRed(true);
            shrinkMeasurementView.setTurnRed(true);
        } else {
            betweenBendsMeasurementView.setTurnRed(false);
            shrinkMeasurementView.setTurnRed(false);
        }
    }
}
