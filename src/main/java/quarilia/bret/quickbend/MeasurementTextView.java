/*
 * Shows a measurement in one of two modes. In inch mode it is a whole number with a stacked
 * fraction and a unit mark; in metric mode it is a one-decimal value followed by cm, with the
 * numerator field reused for the unit. Formatting comes from Inch, and, as in InchTextView,
 * changeValue holds a pending value that commitValue makes current. showPlusSign adds a leading
 * plus sign in inch mode.
 */
package quarilia.bret.quickbend;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MeasurementTextView extends RelativeLayout {

    View rootView;

    TextView wholeTextView;
    LinearLayout fractionLayout;
    TextView numeratorTextView;
    View dividerView;
    TextView denominatorTextView;
    TextView measureTextView;

    public double currentValue;
    private double changingValue;

    /**
     * Set by callers before changeValue, and only the inch branch reads it.
     */
    boolean showPlusSign;


    public MeasurementTextView(Context context) {
        super(context);

        init(context);
    }

    public MeasurementTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        rootView = inflate(context,R.layout.measurement_text_view, this);

        wholeTextView = (TextView)rootView.findViewById(R.id.wholeNumberTextView);
        fractionLayout = (LinearLayout)rootView.findViewById(R.id.fractionLayout);
        numeratorTextView = (TextView)rootView.findViewById(R.id.numeratorTextView);
        denominatorTextView = (TextView)rootView.findViewById(R.id.denominatorTextView);
        dividerView = rootView.findViewById(R.id.dividerView);
        measureTextView = (TextView)rootView.findViewById(R.id.measureTextView);
    }

    /**
     * The divider is a plain View, so it takes the color as its background.
     */
    public void setTextColor(int color){
        wholeTextView.setTextColor(color);
        numeratorTextView.setTextColor(color);
        dividerView.setBackgroundColor(color);
        denominatorTextView.setTextColor(color);
        measureTextView.setTextColor(color);
    }

    public void changeValue(double value, boolean metric) {

        changingValue = value;
        Inch inch = new Inch(changingValue, metric);

        if(!metric) {

            // This first text is overwritten below once the zero case and the plus sign are
            // applied.
            wholeTextView.setText(inch.wholeString);
            // Each branch resets text size and visibilities, because one view can switch between
            // inch and metric display.
            wholeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,25);
            dividerView.setVisibility(View.VISIBLE);
            denominatorTextView.setVisibility(View.VISIBLE);
            measureTextView.setVisibility(View.VISIBLE);

            // A zero whole part is blanked when the value isn't zero, so 0.5 shows as just 1/2
            // while 0 still shows 0.
            if(inch.wholeString.equals("0")) {
                if(value == 0) {
                    inch.wholeString = "0";
                }
                else {
                    inch.wholeString = "";
                }
            }

            if(!showPlusSign) {
                wholeTextView.setText(inch.wholeString);
            }
            else {
                wholeTextView.setText("+" + inch.wholeString);
            }

            // The fraction block shows only for a nonzero numerator, so 2.0 shows as 2 with the
            // fraction hidden.
            if(inch.numerator != 0) {
                fractionLayout.setVisibility(View.VISIBLE);
                numeratorTextView.setText(String.format("%d", inch.numerator));
                denominatorTextView.setText(String.format("%d", inch.denominator));
            }
            else {
                fractionLayout.setVisibility(GONE);
            }
        }
        else {
            // Metric mode shows, for example, 3.5 inches as 8.9 with "cm" in the numerator slot,
            // while the divider, denominator and unit mark are hidden.
            wholeTextView.setText(inch.wholeString);
            wholeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);

            numeratorTextView.setText("cm");
            fractionLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.GONE);
            denominatorTextView.setVisibility(View.GONE);
            measureTextView.setVisibility(View.GONE);
        }

    }

    /**
     * Copies the pending value into currentValue; until then currentValue keeps the previous
     * commit.
     */
    public void commitValue() {
        currentValue = changingValue;
    }
}
