/*
 * Base for bend screens with up to three QBButtons and a picture. onCreateView inflates the
 * layout, then makeButtons tags each button 0 to 2, lets the subclass customize it and wires its
 * delegate. Layout and the first calculation wait for the bend view's callback, so subclass labels
 * are created only once imageRatio is known. updateFormula copies each button's currentValue into
 * value0 to value2 by tag before subclasses compute. Selecting a button hands the list to the
 * activity and opens the footer slider.
 */
package quarilia.bret.quickbend;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class FragmentQBBend extends FragmentQB{

    /**
     * Buttons are stored in tag order. A layout without a given button id simply yields a shorter
     * list.
     */
    ArrayList<QBButton> buttons;
    /**
     * This is the scale from picture coordinates to view pixels, and it stays 0 until
     * layoutBendView runs.
     */
    double imageRatio = 0;
    /**
     * After updateFormula, value0, value1 and value2 mirror the currentValue of the buttons tagged
     * 0, 1 and 2.
     */
    double value0 = 0;
    double value1 = 0;
    double value2 = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_qb_main, container, false);
        if (rootActivity.mPro) {
            RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.buttons);
            // In pro mode, the button row's bottom margin is its margin dimension plus the banner
            // height.
            int bottomMargin = (int)getResources().getDimension(R.dimen.buttons_margin_bottom) + (int)getResources().getDimension(R.dimen.ad_banner_height);
            setMargins(layout, 0, 0, 0, bottomMargin);
        }

        bendView = (BendView)rootView.findViewById(R.id.bendView);
        makeButtons();

        // Labels positioned in layoutBendView need the bend view's imageRatio, so layout and the
        // first updateFormula run from this callback rather than here.
        bendView.setupDelegate(new BendViewDelegate() {
            @Override
            public void viewHasBeenCreated() {
                layoutBendView();
                updateFormula(mMetric);
            }
        });

        return rootView;
    }

    public void layoutBendView() {
        // Subclasses call this first so that imageRatio is set before they place their labels.
        imageRatio = bendView.imageRatio;
    }

    @Override
    public void setRootActivity(QBActivity activity) {
        super.setRootActivity(activity);
        // Bend screens show the footer slider area; the list screens hide it.
        rootActivity.footerButtonView.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    public void customizeButton(QBButton button) {

        // These are defaults for tags 0 to 2; each concrete screen overrides them with its own
        // labels, types and starting values.
        if (button.tag == 0) {
            button.setButtonType(0);
            button.descriptionTextView.setText("Inch");
            button.setValue(3.5, mMetric);
        } else if (button.tag == 1) {
            button.setButtonType(1);
            button.descriptionTextView.setText("Bend");
            button.setValue(30.0, mMetric);
        } else if (button.tag == 2) {
            button.setButtonType(2);
            button.descriptionTextView.setText("Integer");
            button.setValue(7, mMetric);
        }

        // The button is committed whichever branch ran, including when none matched.
        button.commitValue();
    }

    public void makeButtons() {
        buttons = new ArrayList<QBButton>();
        // The loop index becomes the tag and picks button1, button2 or button3 in that order.
        for (int i = 0; i < 3; i++) {
            QBButton button;
            if (i == 0) {
                button = (QBButton) rootView.findViewById(R.id.button1);
            } else if (i == 1) {
                button = (QBButton) rootView.findViewById(R.id.button2);
            } else {
                button = (QBButton) rootView.findViewById(R.id.button3);
            }
            if (button == null) continue;
            button.tag = i;
            customizeButton(button);
            makeButtonDelegate(button);
            buttons.add(button);
        }
    }

    public void makeButtonDelegate(final QBButton button) {
        button.setupDelegate(new QBButtonViewDelegate(){
            @Override
            public void buttonViewHasBeenSelected(boolean selected) {
                if (selected) {
                    int buttonType = button.buttonType;
                    // The activity receives the shared list so the footer can act on these
                    // buttons.
                    rootActivity.buttons = buttons;
                    // Only type 1 passes the button's current value to the slider; other types
                    // open it without one.
                    if (buttonType == 1) {
                        rootActivity.footerButtonView.showFooterButtonSlider(
                                selected, buttonType, button.value);
                    } else {
                        rootActivity.footerButtonView.showFooterButtonSlider(selected, buttonType);
                    }
                }
            }
        });
    }

    public static void setMargins(View v, int l, int t, int r, int b) {
        // Margins change only when the view's layout params support them; otherwise the view is
        // left as is.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @Override
    public void updateFormula(boolean metric) {
        super.updateFormula(metric);
        for (QBButton button: buttons) {
            // Each value is re-set with the new unit flag before being read into value0 to value2,
            // so displays follow a unit switch.
            button.setValue(button.currentValue, metric);
            if (button.tag == 0) {
                value0 = button.currentValue;
            } else if (button.tag == 1) {
                value1 = button.currentValue;
            } else if (button.tag == 2) {
                value2 = button.currentValue;
            }
        }
    }

}
