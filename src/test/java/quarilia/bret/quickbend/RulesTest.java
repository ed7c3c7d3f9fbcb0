/*
 * Exercises limits and branches through the running app. It covers the value clamps on length,
 * angle and count buttons, and how the footer steps through angle presets. It checks how the 90˚,
 * compound and segmented screens raise a stub that is too short, when results turn red, the
 * warning for one size in the 90˚ size menu, and the refusal of two screens when no bender has
 * been picked. It also checks that a BendView enlarged before layout is set up once laid out, and
 * that a foreign SIM on a US network keeps imperial units.
 */
package quarilia.bret.quickbend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The branches and limits that the user tasks rest on, driven through the screens.
 */
public class RulesTest extends AppTestCase {

    /** Drags the slider by whole steps of the current button type (negative: to the left). */
    void drag(int steps, double stepsPerHeight) {
        // step is the number of pixels per value step: the slider height divided by
        // stepsPerHeight. A leftward drag starts 30 steps plus one pixel in so it has room to move
        // left; a rightward drag starts at 1 pixel.
        float step = (float) (activity.footerButtonView.sliderLayout.getHeight() / stepsPerHeight);
        float from = steps < 0 ? 30 * step + 1 : 1;
        slide(from, from + steps * step);
    }

    boolean red(MeasurementView view) {
        // Only the whole-number text view's color is compared with the red color resource.
        return view.measurementTextView.wholeTextView.getCurrentTextColor()
                == activity.getResources().getColor(R.color.colorRed);
    }

    @Test
    public void aBendViewGrownBeforeLayoutIsSizedOnceLaidOut() {
        start("us");
        BendView view = new BendView(activity);
        int[] created = {0};
        // The delegate counts its calls, so the test can require exactly one.
        view.setupDelegate(() -> created[0]++);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        // Enlarged after the view is added but before any layout pass; idle lets layout run, after
        // which imageRatio must be positive.
        view.setLargeImage(true);
        idle();
        assertTrue(view.imageRatio > 0);
        assertEquals(1, created[0]);
    }

    @Test
    public void aForeignSimOnAUsNetworkKeepsImperial() {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The network country is set before start, so MainActivity sees a US network together with
        // a Canadian SIM.
        shadowOf(telephony).setNetworkCountryIso("us");
        start("ca");
        assertFalse(activity.mMetric);
    }

    @Test
    public void lengthsStayBetweenZeroAndNineHundredNinetyNineInches() {
        start("us");
        open("Offset");
        QBButton rise = button(1);
        tap(rise);
        // The left footer button drops the length to the floor of 0. A hundred right presses of
        // +10 would pass 1000, so the value stops at 999 15/16 = 999.9375, the largest sixteenth
        // below 1000.
        footer(false);
        assertEquals("0", shown(rise));
        assertEquals(0.0, rise.value, 0);
        for (int i = 0; i < 100; i++) {
            footer(true);
        }
        assertEquals("999 15/16", shown(rise));
        assertEquals(999.9375, rise.value, 0);
    }

    @Test
    public void angleButtonsStepThroughThePresetsAndStayWithinLimits() {
        start("us");
        open("Offset");
        QBButton bend = button(0);
        FooterButtonView footer = activity.footerButtonView;
        tap(bend);
        // The footer shows the nearest preset strictly below and strictly above the angle. At the
        // start they are 22.5˚ and 45.0˚; one half-degree tap to 30.5˚ moves the lower one to
        // 30.0˚.
        assertEquals("22.5˚", footer.topLeftButton.getText().toString());
        assertEquals("45.0˚", footer.topRightButton.getText().toString());
        sliderEnd(true);
        assertEquals("30.5˚", shown(bend));
        assertEquals("30.0˚", footer.topLeftButton.getText().toString());
        assertEquals("45.0˚", footer.topRightButton.getText().toString());
        // Five left presses step down through the presets to 5.0˚. No preset lies below that, so
        // the left button is disabled.
        footer(false);
        footer(false);
        footer(false);
        footer(false);
        footer(false);
        assertEquals("5.0˚", shown(bend));
        assertFalse(footer.topLeftButton.isEnabled());
        assertEquals("10.0˚", footer.topRightButton.getText().toString());
        // Ten half-degree steps left from 5.0˚ would reach 0.0˚, but the angle stops at 0.5˚.
        drag(-10, 3);
        assertEquals("0.5˚", shown(bend));
        // Eight right presses climb the presets to 90.0˚. There the labels show the two highest
        // presets, and a further slider tap leaves the angle at 90.0˚.
        for (int i = 0; i < 8; i++) {
            footer(true);
        }
        assertEquals("90.0˚", shown(bend));
        assertEquals("60.0˚", footer.topLeftButton.getText().toString());
        assertEquals("90.0˚", footer.topRightButton.getText().toString());
        sliderEnd(true);
        assertEquals("90.0˚", shown(bend));
    }

    @Test
    public void countsStayBetweenOneAndNinetyNine() {
        start("us");
        open("Segmented 90˚");
        QBButton shots = button(1);
        tap(shots);
        // Count buttons step by 10 on the footer. Two left presses from the start stop at 1, and
        // ten right presses stop at 99.
        assertEquals("-10", activity.footerButtonView.topLeftButton.getText().toString());
        footer(false);
        footer(false);
        assertEquals("1", shown(shots));
        for (int i = 0; i < 10; i++) {
            footer(true);
        }
        assertEquals("99", shown(shots));
    }

    @Test
    public void ninetyKeepsTheStubAtOrAboveTheDeduct() {
        start("us");
        pickBender(1);
        FragmentNinety ninety = open("90˚");
        // A left press floors the stub at 5, the take-up of the 1/2'' shoe, which leaves a mark of
        // 0.
        tap(button(0));
        footer(false);
        assertEquals("5", shown(button(0)));
        assertEquals("0", shown(ninety.markMeasurementView));
        tap(button(0));
        // A larger shoe's take-up becomes the deduct and raises the stub 2'' above it.
        activity.headerButtonView.sizeButton.performClick();
        // Menu item 3 picks the shoe whose take-up is 11, as the deduct asserted next shows.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(3, 0);
        idle();
        assertEquals("11", shown(button(1)));
        assertEquals("13", shown(button(0)));
        assertEquals("2", shown(ninety.markMeasurementView));
    }

    @Test
    public void ninetyWarnsAboveFourInchConduit() {
        start("us");
        open("90˚");
        activity.headerButtonView.sizeButton.performClick();
        Menu sizes = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        assertEquals(12, sizes.size());
        // The size menu has twelve items. Item 9 brings no dialog and item 10 brings the warning,
        // so the limit lies between those two.
        sizes.performIdentifierAction(9, 0);
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.headerButtonView.sizeButton.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(10, 0);
        idle();
        assertEquals("Warning", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void compoundsRaiseTheStubAboveTheOffset() {
        start("us");
        FragmentComp90Circle circle = open("Compound 90 Circle");
        // The second input is raised by 10 through the footer; the stub is then checked against
        // the needed offset.
        tap(button(1));
        footer(true);
        // A 13'' diameter needs a 22.07'' offset: the stub rises to it plus half the 0.706'' EMT.
        assertEquals("22 7/16", shown(button(0)));
        assertEquals("3/8", shown(circle.firstBendMeasurementView));
    }

    @Test
    public void segmentedNinetyRaisesTheStubToTheRadius() {
        start("us");
        FragmentSegmented90 segmented = open("Segmented 90˚");
        tap(button(2));
        footer(true);
        // Raising button 2 by 10 lifts the stub to 40 3/8 and leaves 0 to the developed length.
        assertEquals("40 3/8", shown(button(0)));
        assertEquals("0", shown(segmented.toDLMeasurementView));
    }

    @Test
    public void resultsTurnRedWhereBendsWouldOverlap() {
        start("us");
        pickBender(1);
        FragmentOffset offset = open("Offset");
        assertFalse(red(offset.betweenBendsMeasurementView));
        tap(button(1));
        // One left press on the rise of the hand bender makes spacing and shrink red; a right
        // press clears shrink.
        footer(false);
        assertTrue(red(offset.betweenBendsMeasurementView));
        assertTrue(red(offset.shrinkMeasurementView));
        footer(true);
        assertFalse(red(offset.shrinkMeasurementView));

        // Three point saddle: red up to 1.5 arcs, here at 2.07'' with arcs of 1.57''.
        FragmentThreePointSaddle saddle = open("Three Point Saddle");
        tap(button(1));
        footer(false);
        // Eight steps of a sixteenth from the floor of 0 make 1/2''.
        drag(8, 6);
        assertEquals("1/2", shown(button(1)));
        assertTrue(red(saddle.centerBendMeasurementView));

        // Kick: red up to half an arc plus the radius and half the conduit, 5.40''.
        FragmentKickWithNinety kick = open("Kick With 90˚");
        tap(button(1));
        // Sixteen steps left, ending at 2 1/2''.
        drag(-16, 6);
        assertEquals("2 1/2", shown(button(1)));
        assertTrue(red(kick.shrinkMeasurementView));

        // Segmented: a radius no larger than the shoe's makes the shots overlap.
        FragmentSegmented90 segmented = open("Segmented 90˚");
        assertFalse(red(segmented.degreeMeasurementView));
        tap(button(2));
        // Two left presses bring the radius to 10 with no red; the third press takes it lower, and
        // the degree result turns red.
        footer(false);
        footer(false);
        assertEquals("10", shown(button(2)));
        assertFalse(red(segmented.degreeMeasurementView));
        footer(false);
        assertTrue(red(segmented.degreeMeasurementView));
    }

    @Test
    public void specAndQuickCenterAreRefusedForTheCosecantModel() {
        start("us");
        open("Bender Spec");
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bender Spec: Can't Open", shadowOf(refusal).getTitle().toString());
        open("Quick Center");
        refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Quick Center: Can't Open", shadowOf(refusal).getTitle().toString());
        assertTrue(activity.currentFragment instanceof FragmentBenderList);
    }
}
