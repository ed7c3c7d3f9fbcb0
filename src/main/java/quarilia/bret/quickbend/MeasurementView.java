/*
 * A tappable square tile that shows one measurement and opens a dialog with its stored title and
 * detail text when tapped. Both constructors inflate the same layout into the view itself, so
 * measurementTextView is ready before any other method runs. Callers place the tile with
 * getParamsFromCenter, set its text with changeValue, and can switch its colour between red and
 * black with setTurnRed.
 */
package quarilia.bret.quickbend;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class MeasurementView extends RelativeLayout {

    /**
     * Shown as the dialog's title and message; the listener reads these fields at tap time, so
     * changes made after init still appear.
     */
    String title = "";
    String detail = "";
    View rootView;
    MeasurementTextView measurementTextView;
    boolean turnRed;

    public MeasurementView(Context context) {
        super(context);
        init(context);
    }

    public MeasurementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        // Passing this as the root attaches the layout's children to this view and returns this
        // view, so the lookup below searches its own children.
        rootView = inflate(context, R.layout.measurement_view, this);
        measurementTextView = rootView.findViewById(R.id.measurementTextView);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(MeasurementView.this.getContext())
                        .setTitle(title)
                        .setMessage(detail)
                        .setNeutralButton("Close", null)
                        .show();
            }
        });
    }

    /**
     * Colours the text red when true and black otherwise, then returns the same flag to the
     * caller.
     */
    public boolean setTurnRed(boolean isRed) {
        if (isRed) {
            measurementTextView.setTextColor(getResources().getColor(R.color.colorRed));
        } else {
            measurementTextView.setTextColor(getResources().getColor(R.color.colorBlack));
        }
        return isRed;
    }

    /**
     * Builds a square of button_height on each side, anchored to the parent's left edge, whose
     * margins put its middle at the given point; with a 100-pixel height and center (300, 200),
     * the margins come to left 250 and top 150.
     */
    public LayoutParams getParamsFromCenter(Point center) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.button_height),
                (int) getResources().getDimension(R.dimen.button_height));
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lp.leftMargin = (center.x - (lp.width / 2));
        lp.topMargin = (center.y - (lp.height / 2));
        return lp;
    }

    /**
     * Commits straight after the change so the new value is both shown and stored as the committed
     * one.
     */
    public void changeValue(double value, boolean metric) {
        measurementTextView.changeValue(value, metric);
        measurementTextView.commitValue();
    }
}
