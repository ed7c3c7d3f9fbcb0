/*
 * Shows a value as inches with whole and fraction parts and keeps it in two stages: changeValue
 * updates the display and a pending value, and commitChange makes that pending value the
 * currentValue.
 */
package quarilia.bret.quickbend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class InchTextView extends RelativeLayout {

    View rootView;

    TextView wholeTextView;
    TextView fractionTextView;

    public double currentValue;
    private double changingValue;

    public InchTextView(Context context) {
        super(context);

        init(context);
    }

    public InchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        rootView = inflate(context,R.layout.inch_text_view, this);

        wholeTextView = (TextView)rootView.findViewById(R.id.wholeNumberTextView);
        fractionTextView = (TextView)rootView.findViewById(R.id.fractionTextView);
    }

    public void setTextColor(int color){
        wholeTextView.setTextColor(color);
        fractionTextView.setTextColor(color);
    }

    public void changeValue(double value) {

        changingValue = value;
        // Always formats in inches, never metric, because the one-argument Inch constructor is
        // used.
        Inch inch = new Inch(changingValue);

        wholeTextView.setText(inch.wholeString);
        fractionTextView.setText(inch.fractionString);
    }

    /**
     * Until this is called, currentValue keeps the last committed value even though the text
     * already shows the new one.
     */
    public void commitChange() {
        currentValue = changingValue;
    }
}
