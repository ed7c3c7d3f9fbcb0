/*
 * Drives the ninety-degree bend screen. It has two inputs, the stub (tag 0) and the deduct (tag
 * 1), and both start from the bender's take-up. A mark label is placed over the picture. Each
 * recalculation keeps the stub no shorter than the deduct and shows stub minus deduct as the mark.
 * updateDeduct lets other code push a new deduct, raises the stub when it would fall short, and
 * warns when the bender's shoe size is above 9.
 */
package quarilia.bret.quickbend;

import android.app.AlertDialog;
import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

public class FragmentNinety extends FragmentQBBend {

    MeasurementView markMeasurementView;

    @Override
    public void onStart() {
        // Both the large-image flag and the background are set before super.onStart runs, so the
        // base start-up sees them already in place.
        bendView.largeImage = true;
        bendView.bendImageView.setBackground(getResources().getDrawable(R.drawable.qb_ninety));
        super.onStart();
    }

    @Override
    public void layoutBendView() {
        super.layoutBendView();
        rootActivity.setTitle(getResources().getString(R.string.ninety));

        markMeasurementView = new MeasurementView(getContext());
        // The label is centred at picture point (176, 173), scaled by the imageRatio that
        // super.layoutBendView just copied from the bend view. For example, a ratio of 2.0 puts
        // the centre at pixel (352, 346).
        RelativeLayout.LayoutParams markBendParams = markMeasurementView.getParamsFromCenter(new Point((int)(imageRatio * 176.0), (int)(imageRatio * 173.0)));
        markMeasurementView.title = getResources().getString(R.string.deduct_mark_title);
        markMeasurementView.detail = getResources().getString(R.string.deduct_mark_detail);
        bendView.addView(markMeasurementView, markBendParams);

    }

    @Override
    public void customizeButton(final QBButton button) {
        if (button.tag == 0) {
            button.setButtonType(0);
            button.descriptionTextView.setText("Stub");
            // The stub starts 2.0 above the take-up while the deduct starts at the take-up, so the
            // first mark shown is 2.0.
            button.setValue(rootActivity.bender.takeUp + 2.0, mMetric);
        } else if (button.tag == 1) {
            button.setButtonType(0);
            button.descriptionTextView.setText("Deduct");
            button.setValue(rootActivity.bender.takeUp, mMetric);
        } else {
            // Any button beyond the two used here is hidden, but it is still committed below.
            button.setVisibility(View.INVISIBLE);
        }
        button.commitValue();
    }

    @Override
    public void updateFormula(boolean metric) {
        super.updateFormula(metric);

        // A stub shorter than the deduct would give a negative mark. The stub button is therefore
        // raised to the deduct, committed, and mirrored into value0, which brings the mark to
        // zero.
        if (value0 < value1) {
            for (QBButton button: buttons) {
                if (button.tag == 0) {
                    button.setValue(value1, mMetric);
                    button.commitValue();
                    value0 = value1;
                }
            }
        }
        // The mark is stub minus deduct: a stub of 10 and a deduct of 6 show 4.
        markMeasurementView.changeValue(value0 - value1, metric);

    }

    public void updateDeduct(double value, boolean metric) {
        System.out.println("deduct: " + value);
        for (QBButton button: buttons) {
            if (button.tag == 1) {
                System.out.println("deduct: " + value);
                button.setValue(value, metric);
            } else if (button.tag == 0) {
                // value0 holds the stub from the last recalculation. It is raised to 2.0 above the
                // new deduct only when it is shorter than that deduct.
                if (value0 < value) {
                    button.setValue(2.0 + value, metric);
                }
            }
            // Every button in the list is committed, whether or not its value changed in this
            // pass.
            button.commitValue();
        }

        // Shoe sizes above 9 open a modal warning that limits the suggested bend angle for large
        // conduit.
        if (rootActivity.bender.currentShoeSize > 9) {
            new AlertDialog.Builder(getContext())
                    .setTitle("Warning")
                    .setMessage("When bending with sizes larger then 4'' conduit it's suggested not to bend more than 15˚.")
                    .setNeutralButton("Close", null)
                    .show();
        }
    }

}
