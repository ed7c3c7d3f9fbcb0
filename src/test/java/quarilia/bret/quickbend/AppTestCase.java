/*
 * Base for the Robolectric UI tests. start sets the SIM country on the shadow telephony service,
 * then builds and sets up MainActivity, and every other helper acts on the activity it stores.
 * Each helper that performs an action ends by idling the main looper, so posted work is finished
 * before the test reads views. The shown overloads turn measurement views and buttons into the
 * strings the tests compare, joining the whole part, numerator and denominator as the screen shows
 * them.
 */
package quarilia.bret.quickbend;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Drives MainActivity as a user does: drawer rows, list rows, value buttons, the footer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    /** Starts the app on a device whose SIM is of the given country ("" for none). */
    MainActivity start(String simCountry) {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Set before setup, so MainActivity already sees the country when it is created. An empty
        // string means no SIM country.
        shadowOf(telephony).setSimCountryIso(simCountry);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    void idle() {
        // Advances the looper clock by a whole second instead of only running tasks that are
        // already due, so delayed posts also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    void pickBender(int row) {
        ListView list = activity.findViewById(R.id.listView);
        shadowOf(list).performItemClick(row);
        idle();
    }

    @SuppressWarnings("unchecked")
    <T extends FragmentQB> T open(String drawerRow) {
        find(activity.findViewById(R.id.nav_view), drawerRow).performClick();
        idle();
        // The cast is unchecked: if a caller asks for the wrong fragment type, the
        // ClassCastException appears where the result is used.
        return (T) activity.currentFragment;
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the string. It
     * returns null when nothing matches, so open fails with a NullPointerException if a drawer row
     * is missing.
     */
    static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    QBButton button(int tag) {
        return ((FragmentQBBend) activity.currentFragment).buttons.get(tag);
    }

    void tap(QBButton button) {
        button.button.performClick();
        idle();
    }

    /** Taps the footer's left or right button. */
    void footer(boolean right) {
        FooterButtonView footer = activity.footerButtonView;
        (right ? footer.topRightButton : footer.topLeftButton).performClick();
        idle();
    }

    /** Touches the slider down at one x, moves to another and lets go. */
    void slide(float fromX, float toX) {
        View slider = activity.footerButtonView.sliderLayout;
        long time = SystemClock.uptimeMillis();
        // All events share one timestamp and a y of 10 and differ only in x. The move is skipped
        // when both x values are equal, so slide(x, x) acts as a tap.
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        if (toX != fromX) {
            slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, toX, 10, 0));
        }
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, toX, 10, 0));
        idle();
    }

    /** Taps the slider at its left or right end. */
    void sliderEnd(boolean right) {
        // Five pixels in from the chosen edge.
        float x = right ? activity.footerButtonView.sliderLayout.getWidth() - 5 : 5;
        slide(x, x);
    }

    /** What a measurement shows, such as "2 11/16", "20", "+3 5/8" or "50.8 cm". */
    static String shown(MeasurementTextView view) {
        String text = view.wholeTextView.getText().toString();
        if (view.fractionLayout.getVisibility() == View.VISIBLE) {
            // trim drops the leading space when the whole part is empty, so a bare fraction reads
            // "3/8". If the denominator is hidden, only the numerator is appended.
            text = (text + " " + view.numeratorTextView.getText()).trim();
            if (view.denominatorTextView.getVisibility() == View.VISIBLE) {
                text += "/" + view.denominatorTextView.getText();
            }
        }
        return text;
    }

    static String shown(MeasurementView view) {
        return shown(view.measurementTextView);
    }

    static String shown(QBButton button) {
        // Buttons of type 0 show a measurement view; every other type shows its plain text view.
        return button.buttonType == 0 ? shown(button.measurementTextView)
                : button.buttonTextView.getText().toString();
    }
}
