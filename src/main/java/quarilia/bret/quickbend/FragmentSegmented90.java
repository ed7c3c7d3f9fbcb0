/*
 * Drives the segmented ninety screen. It takes a stub (tag 0), a number of shots (tag 1, type 2)
 * and a radius (tag 2), and shows four labels over the picture. Each recalculation derives the
 * length to the developed length, the ninety-degree arc at that radius, the angle per shot and the
 * spacing between shots. It raises the stub when it is too short for the radius, and turns every
 * label red when the spacing is no longer than one shot's arc. updateDeduct pushes a value into
 * the tag 1 button and may raise the stub.
 */
package quarilia.bret.quickbend;

import android.app.AlertDialog;
import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

public class FragmentSegmented90 extends FragmentQBBend {

    MeasurementView toDLMeasurementView, developedLengthMeasurementView, degreeMeasurementView,
            betweenBendsMeasurementView;

    @Override
    public void onStart() {
        // As on the ninety screen, the large-image flag and the background are set before the base
        // start-up runs.
        bendView.largeImage = true;
        bendView.bendImageView.setBackground(getResources()
                .getDrawable(R.drawable.qb_segmented_90));
        super.onStart();
    }

    @Override
    public void layoutBendView() {
        super.layoutBendView();

        rootActivity.setTitle(getResources().getString(R.string.segmented_90));

        toDLMeasurementView = new MeasurementView(getContext());

        // Each label is centred at a picture point scaled by imageRatio. For example, (230, 140)
        // at a ratio of 1.5 becomes (345, 210).
        RelativeLayout.LayoutParams toDLParams = toDLMeasurementView
                .getParamsFromCenter(new Point((int) (imageRatio * 230.0),
                        (int) (imageRatio * 140.0)));
        toDLMeasurementView.title = getResources().getString(R.string.to_bend_title);
        toDLMeasurementView.detail = getResources().getString(R.string.to_bend_detail);
        bendView.addView(toDLMeasurementView, toDLParams);

        developedLengthMeasurementView = new MeasurementView(getContext());
        RelativeLayout.LayoutParams dLParams = developedLengthMeasurementView
                .getParamsFromCenter(new Point((int) (imageRatio * 295.0),
                        (int) (imageRatio * 642.0)));
        developedLengthMeasurementView.title = getResources().getString(R.string.developed_length_title);
        developedLengthMeasurementView.detail = getResources().getString(R.string.developed_length_detail);
        bendView.addView(developedLengthMeasurementView, dLParams);

        degreeMeasurementView = new MeasurementView(getContext());
        // The degree label hides its fraction and unit parts; updateFormula writes the angle and
        // degree sign into the whole-number text.
        degreeMeasurementView.measurementTextView.fractionLayout.setVisibility(View.GONE);
        degreeMeasurementView.measurementTextView.measureTextView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams degreeParams = degreeMeasurementView
                .getParamsFromCenter(new Point((int) (imageRatio * 105.0),
                        (int) (imageRatio * 525.0)));
        degreeMeasurementView.title = getResources().getString(R.string.bend_title);
        degreeMeasurementView.detail = getResources().getString(R.string.bend_detail);
        bendView.addView(degreeMeasurementView, degreeParams);

        betweenBendsMeasurementView = new MeasurementView(getContext());
        RelativeLayout.LayoutParams betweenBendsParams = betweenBendsMeasurementView
                .getParamsFromCenter(new Point((int) (imageRatio * 185.0),
                        (int) (imageRatio * 306.0)));
        betweenBendsMeasurementView.title = getResources().getString(R.string.between_bend_title);
        betweenBendsMeasurementView.detail = getResources().getString(R.string.between_bend_detail_segment);
        bendView.addView(betweenBendsMeasurementView, betweenBendsParams);
    }

    @Override
    public void customizeButton(final QBButton button) {
        if (button.tag == 0) {
            button.setButtonType(0);
            button.descriptionTextView.setText("Stub");
            button.setValue(36.0, mMetric);
        } else if (button.tag == 1) {
            // Type 2 is the integer-style button; shots default to 15.
            button.setButtonType(2);
            button.descriptionTextView.setText("Shots");
            button.setValue(15.0, mMetric);
        } else if (button.tag == 2) {
            button.setButtonType(0);
            button.descriptionTextView.setText("Radius");
            button.setValue(30.0, mMetric);
        } else {
            button.setVisibility(View.INVISIBLE);
        }
        button.commitValue();
    }

    @Override
    public void updateFormula(boolean metric) {
        super.updateFormula(metric);

        double stub = value0;
        double shots = value1;
        double radius = value2;

        // This is stub minus (half the conduit diameter plus radius). With a diameter of 2.0,
        // radius 30 and stub 36, it is 36 − 31 = 5.
        double toRadius = stub - ((bendMath.bender.conduit.diameter / 2.0) + radius);
        double developedLength = bendMath.arcFromDegree(90.0, radius);
        // Ninety degrees are split evenly over the shots, and so is the developed length on the
        // next line. For example, 15 shots gives 6.0 degrees each.
        double degree = 90.0 / shots;
        double betweenBends = developedLength / shots;

        // A negative value means the stub is shorter than half the diameter plus the radius. The
        // stub button is set to that minimum, committed, and copied back into value0, and toRadius
        // is recomputed from it.
        if (toRadius < 0.0) {
            for (QBButton button: buttons) {
                if (button.tag == 0) {
                    button.setValue((bendMath.bender.conduit.diameter / 2.0) + radius, metric);
                    button.commitValue();
                    value0 = button.currentValue;
                }
                toRadius = value0 - ((bendMath.bender.conduit.diameter / 2.0) + radius);
            }
        }

        toDLMeasurementView.changeValue(toRadius, metric);
        developedLengthMeasurementView.changeValue(developedLength, metric);
        betweenBendsMeasurementView.changeValue(betweenBends, metric);
        // The angle is shown to one decimal with a degree sign, so 15 shots shows 6.0˚.
        degreeMeasurementView.measurementTextView.wholeTextView.setText(String.format("%.1f", degree) + "˚");

        // The four labels share one red state, set in both branches so it clears once the spacing
        // exceeds the arc for one shot's angle.
        if (betweenBends <= bendMath.arcFromDegree(degree)) {
            toDLMeasurementView.setTurnRed(true);
            developedLengthMeasurementView.setTurnRed(true);
            betweenBendsMeasurementView.setTurnRed(true);
            degreeMeasurementView.setTurnRed(true);
        } else {
            toDLMeasurementView.setTurnRed(false);
            developedLengthMeasurementView.setTurnRed(false);
            betweenBendsMeasurementView.setTurnRed(false);
            degreeMeasurementView.setTurnRed(false);
        }
    }

    /**
     * Unlike the ninety version, this takes no unit flag and uses mMetric. Here tag 1 is the shots
     * button, and the stub is set 2.0 above the value only when value0 is below it.
     */
    public void updateDeduct(double value) {
        System.out.println("deduct: " + value);
        for (QBButton button: buttons) {
            if (button.tag == 1) {
                System.out.println("deduct: " + value);
                button.setValue(value, mMetric);
            } else if (button.tag == 0) {
                if (value0 < value) {
                    button.setValue(2.0 + value, mMetric);
                }
            }
            // Every button in the list is committed, changed or not.
            button.commitValue();
        }

        // Shoe sizes above 9 open the same modal angle warning as the ninety screen.
        if (rootActivity.bender.currentShoeSize > 9) {
            new AlertDialog.Builder(getContext())
                    .setTitle("Warning")
                    .setMessage("When bending with sizes larger then 4'' conduit it's suggested not to bend more than 15˚.")
                    .setNeutralButton("Close", null)
                    .show();
        }
    }

}
