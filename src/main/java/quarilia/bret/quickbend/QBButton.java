/*
 * A toggle button that holds a numeric value and shows it as a measurement, an angle or a whole
 * number, depending on buttonType. Tapping it switches the selection on and off, changes its look
 * and reports the new state to its delegate. It keeps two values: currentValue is the live value
 * shown while editing, and value is the committed one, copied over only by commitValue. The
 * activity's footer delegate writes currentValue from value plus a slider offset and commits on
 * release.
 */
package quarilia.bret.quickbend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class QBButton extends RelativeLayout {
    public int tag;
    public int buttonType;
    public View rootView;
    public View button;
    public TextView buttonTextView;
    public TextView descriptionTextView;
    public MeasurementTextView measurementTextView;
    public boolean buttonHasBeenSelected;
    /**
     * Committed value, which edits are measured from.
     */
    public double value;
    /**
     * Live value shown on screen; it may differ from value until commitValue runs.
     */
    public double currentValue;
    /**
     * Must be set before the first tap or slider hide, because selectButton calls it
     * unconditionally.
     */
    public QBButtonViewDelegate delegate;


    public QBButton(Context context) {
        super(context);
        tag = 0;
        buttonType = 0;
        buttonHasBeenSelected = false;
        value = 0;
        currentValue = 0;
    }

    public QBButton(final Context context, AttributeSet attrs) {
        super(context, attrs);
        tag = 0;
        buttonType = 0; // 0 = measurement, 1 = angle, 2 = integer.
        buttonHasBeenSelected = false;
        value = 0;
        currentValue = 0;

        init(context);
    }

    private void init(Context context) {
        rootView = inflate(context, R.layout.button_view, this);
        button = findViewById(R.id.button);

        measurementTextView = (MeasurementTextView) findViewById(R.id.measurementTextView);
        buttonTextView = (TextView) findViewById(R.id.buttonTextView);
        descriptionTextView = (TextView) findViewById(R.id.descriptionTextView);

        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!buttonHasBeenSelected) {
                    selectButton(true);
                } else {
                    selectButton(false);
                }
            }
        });
    }

    /**
     * Type 0 shows the measurement text and types 1 and 2 show the plain text; any other type
     * leaves visibility as it was.
     */
    public void setButtonType(int inputType) {
        buttonType = inputType;
        if (buttonType == 0) {
            measurementTextView.setVisibility(View.VISIBLE);
            buttonTextView.setVisibility(View.GONE);
        } else if (buttonType == 1 || buttonType == 2) {
            measurementTextView.setVisibility(View.GONE);
            buttonTextView.setVisibility(View.VISIBLE);
        }
    }

    public void selectButton(boolean selected) {

        buttonHasBeenSelected = selected;

        float alpha = 1f;

        // A selected button fades to a quarter opacity with white text; deselecting restores full
        // opacity and black text.
        if (selected) {
            alpha = 0.25f;
            measurementTextView.setTextColor(getResources().getColor(R.color.colorWhite));
            buttonTextView.setTextColor(getResources().getColor(R.color.colorWhite));

        } else {
            measurementTextView.setTextColor(getResources().getColor(R.color.colorBlack));
            buttonTextView.setTextColor(getResources().getColor(R.color.colorBlack));
        }

        delegate.buttonViewHasBeenSelected(buttonHasBeenSelected);

        button.animate()
                .alpha(alpha);
    }

    /**
     * Types other than 0, 1 and 2 store the value but show nothing; an integer button truncates,
     * so 7.9 is shown as 7.
     */
    @SuppressLint("SetTextI18n")
    public void setValue(double newValue, boolean metric) {
        currentValue = newValue;
        if (buttonType == 0) {
            measurementTextView.changeValue(currentValue, metric);
        } else if (buttonType == 1) {
            buttonTextView.setText(currentValue + "˚");
        } else if (buttonType == 2) {
            buttonTextView.setText("" + (int) currentValue);
        }
    }

    /**
     * Makes the live value the new base for later slider offsets.
     */
    public void commitValue() {
        value = currentValue;
    }

    public void setupDelegate(QBButtonViewDelegate newDelegate) {
        delegate = newDelegate;
    }


}
