/*
 * Walks each user task end to end through MainActivity. It covers the first screen, picking a
 * bender, the type and size popups, and editing a value with footer buttons and the slider. It
 * also covers every calculator screen with its expected results, the spec and quick center
 * screens, going back to the list, feedback, the settings round trip to metric, sharing, result
 * explanations and the back button. Every test except the first starts with a US SIM. Calculator
 * inputs are fed through bendAndRise or stubAnd, so those tests differ only in the screen opened
 * and the values read back.
 */
package quarilia.bret.quickbend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * One test for each task a user does, each started as a user starts it.
 */
public class UserTasksTest extends AppTestCase {

    DrawerLayout drawer() {
        return activity.findViewById(R.id.drawer_layout);
    }

    @Test
    public void startOpensOnTheBenderListInMetricWithoutAds() {
        // An empty SIM country starts in metric, as the last assert shows, and the ad view stays
        // hidden.
        start("");
        assertEquals("Select Bender", activity.getTitle().toString());
        assertEquals("Select Bender", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(View.GONE, activity.headerButtonView.getVisibility());
        assertEquals(View.GONE, activity.footerButtonView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        // Two rows, matching Bender's count of 2.
        assertEquals(2, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
        assertTrue(activity.mMetric);
    }

    @Test
    public void pickingABenderShowsItsShoeAndOpensTheDrawer() {
        start("us");
        // Row 1 is the hand bender. Its first type, EMT, and first size, 1/2'', fill the header
        // buttons, its model One Shot fills the nav header, and the drawer opens.
        pickBender(1);
        assertEquals("EMT", activity.headerButtonView.typeButton.getText().toString());
        assertEquals("Conduit Size: 1/2''", activity.headerButtonView.sizeButton.getText().toString());
        View navHeader = activity.findViewById(R.id.nav_layout);
        assertEquals("One Shot", ((TextView) navHeader.findViewById(R.id.benderTitle)).getText().toString());
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void typePopupChangesTheTypeAndTheResults() {
        start("us");
        pickBender(1);
        FragmentBenderSpec spec = open("Bender Spec");
        assertEquals("4", shown(spec.item1.mMeasurementTextView));
        activity.headerButtonView.typeButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        assertEquals(2, menu.size());
        // Menu ids are type tags: EMT's 1 is the current type and disabled, while RMC/IMC's 0 is
        // enabled.
        assertFalse(menu.findItem(1).isEnabled());
        assertTrue(menu.findItem(0).isEnabled());
        menu.performIdentifierAction(0, 0);
        idle();
        assertEquals("RMC/IMC", activity.headerButtonView.typeButton.getText().toString());
        // RMC/IMC also has 1/2'', so the size is kept, and the spec radius moves from EMT's 4 to 4
        // 1/2, the radius of the RMC/IMC 1/2'' shoe.
        assertEquals("Conduit Size: 1/2''", activity.headerButtonView.sizeButton.getText().toString());
        assertEquals("4 1/2", shown(spec.item1.mMeasurementTextView));
    }

    @Test
    public void sizePopupChangesTheSizeAndTheDeduct() {
        start("us");
        pickBender(1);
        open("90˚");
        activity.headerButtonView.sizeButton.performClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        // The hand bender's EMT shoe has four sizes. Item 1 is 3/4'', whose take-up of 6 becomes
        // the deduct.
        assertEquals(4, menu.size());
        menu.performIdentifierAction(1, 0);
        idle();
        assertEquals("Conduit Size: 3/4''", activity.headerButtonView.sizeButton.getText().toString());
        assertEquals("6", shown(button(1)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void editingAValueThroughTheFooter() {
        start("us");
        FragmentOffset offset = open("Offset");
        QBButton rise = button(1);
        tap(rise);
        assertTrue(rise.buttonHasBeenSelected);
        // Selecting a button shows the slider and lifts the footer, which gives a negative
        // translation.
        assertTrue(activity.footerButtonView.sliderIsShown);
        assertTrue(activity.footerButtonView.getTranslationY() < 0);
        footer(true);
        // The rise goes from 3 1/2 to 13 1/2 after +10. Taps on the slider ends then move it
        // +1/16, −1/16 and −1/16, leaving 13 7/16.
        assertEquals("13 1/2", shown(rise));
        sliderEnd(true);
        sliderEnd(false);
        sliderEnd(false);
        assertEquals("13 7/16", shown(rise));
        float step = activity.footerButtonView.sliderLayout.getHeight() / 6f;
        // Three steps at six per slider height add 3/16, from 13 7/16 to 13 5/8. The spacing is
        // twice the rise, 1 / sin 30˚ × 13.625 = 27.25.
        slide(10 * step + 1, 13 * step + 1);
        assertEquals("13 5/8", shown(rise));
        assertEquals(13.625, rise.value, 1e-9);
        assertEquals("27 1/4", shown(offset.betweenBendsMeasurementView));
        tap(rise);
        // A second tap on the selected button deselects it.
        assertFalse(rise.buttonHasBeenSelected);
    }

    /** Chooses a preset angle with the footer, then changes the second input by +10''. */
    void bendAndRise(boolean rightPreset, int secondTag) {
        tap(button(0));
        footer(rightPreset);
        tap(button(0));
        tap(button(secondTag));
        footer(true);
    }

    @Test
    public void offset() {
        start("us");
        FragmentOffset screen = open("Offset");
        bendAndRise(true, 1);
        // The right preset is 45˚ and the rise is 13 1/2. The spacing is 13.5 / sin 45˚ ≈ 19.09 →
        // 19 1/16, and the shrink is 13.5 · tan 22.5˚ ≈ 5.59 → 5 9/16.
        assertEquals("19 1/16", shown(screen.betweenBendsMeasurementView));
        assertEquals("5 9/16", shown(screen.shrinkMeasurementView));
    }

    @Test
    public void parallelOffset() {
        start("us");
        FragmentParallelOffset screen = open("Parallel Offset");
        bendAndRise(false, 1);
        assertEquals("2 3/8", shown(screen.betweenBendsMeasurementView));
    }

    @Test
    public void threePointSaddle() {
        start("us");
        FragmentThreePointSaddle screen = open("Three Point Saddle");
        bendAndRise(true, 1);
        assertEquals("27", shown(screen.betweenBendsMeasurementView));
        assertEquals("+3 5/8", shown(screen.adjustCenterMeasurementView));
        assertEquals("7 1/4", shown(screen.shrinkMeasurementView));
        assertEquals("60˚", shown(screen.centerBendMeasurementView));
    }

    @Test
    public void fourPointSaddle() {
        start("us");
        FragmentFourPointSaddle screen = open("Four Point Saddle");
        bendAndRise(false, 1);
        assertEquals("35 1/4", shown(screen.betweenBendsMeasurementView));
        assertEquals("+2 11/16", shown(screen.adjustMarksMeasurementView));
        assertEquals("5 3/8", shown(screen.shrinkMeasurementView));
    }

    @Test
    public void kickWithNinety() {
        start("us");
        FragmentKickWithNinety screen = open("Kick With 90˚");
        bendAndRise(true, 1);
        assertEquals("19 7/16", shown(screen.betweenBendsMeasurementView));
        assertEquals("5 9/16", shown(screen.shrinkMeasurementView));
    }

    @Test
    public void ninety() {
        start("us");
        pickBender(1);
        FragmentNinety screen = open("90˚");
        // Hand bender with 1/2'' EMT: the stub starts at 7 and the deduct at the shoe's 5''
        // take-up.
        assertEquals("7", shown(button(0)));
        assertEquals("5", shown(button(1)));
        tap(button(0));
        footer(true);
        tap(button(0));
        tap(button(1));
        sliderEnd(true);
        // The stub is now 17 and the deduct 5 1/16, so the mark is 17 − 5.0625 = 11 15/16.
        assertEquals("11 15/16", shown(screen.markMeasurementView));
    }

    /** Stub +10'' through the footer, then the given input one sixteenth up or +10''. */
    void stubAnd(int tag, boolean tenMore) {
        // The stub is tapped again after its +10 to release it before the chosen input is
        // selected.
        tap(button(0));
        footer(true);
        tap(button(0));
        tap(button(tag));
        if (tenMore) {
            footer(true);
        } else {
            // A tap on the slider's right end adds one sixteenth.
            sliderEnd(true);
        }
    }

    @Test
    public void compoundNinetyCircle() {
        start("us");
        FragmentComp90Circle screen = open("Compound 90 Circle");
        stubAnd(1, false);
        assertEquals("16 13/16", shown(screen.firstBendMeasurementView));
        assertEquals("7 3/8", shown(screen.betweenBendMeasurementView));
    }

    @Test
    public void compoundNinetySquare() {
        start("us");
        FragmentComp90Square screen = open("Compound 90 Square");
        stubAnd(1, false);
        assertEquals("11 1/4", shown(screen.firstBendMeasurementView));
        assertEquals("15 3/16", shown(screen.betweenBendMeasurementView));
    }

    @Test
    public void compoundNinetyRectangle() {
        start("us");
        FragmentComp90Rect screen = open("Compound 90 Rectangle");
        stubAnd(2, true);
        assertEquals("5 3/16", shown(screen.firstBendMeasurementView));
        assertEquals("23 13/16", shown(screen.betweenBendMeasurementView));
    }

    @Test
    public void segmentedNinety() {
        start("us");
        FragmentSegmented90 screen = open("Segmented 90˚");
        tap(button(1));
        footer(true);
        tap(button(1));
        tap(button(2));
        footer(false);
        // After +10 the second input reads 25. Button 2 then takes one left press before the
        // results are read.
        assertEquals("25", shown(button(1)));
        assertEquals("15 5/8", shown(screen.toDLMeasurementView));
        assertEquals("31 7/16", shown(screen.developedLengthMeasurementView));
        assertEquals("1 1/4", shown(screen.betweenBendsMeasurementView));
        assertEquals("3.6˚", shown(screen.degreeMeasurementView));
    }

    @Test
    public void benderSpec() {
        start("us");
        pickBender(1);
        FragmentBenderSpec spec = open("Bender Spec");
        assertEquals("Bender Spec", activity.getTitle().toString());
        assertEquals("Travel", spec.travelTitle.mTitleTextView.getText().toString());
        assertEquals("Radius Adj.", spec.raTitle.mTitleTextView.getText().toString());
        assertEquals("4", shown(spec.item1.mMeasurementTextView));
        assertEquals("5", shown(spec.item2.mMeasurementTextView));
        // 1 7/8 matches the hand bender's 90˚ gain of 1.8683 rounded to sixteenths.
        assertEquals("1 7/8", shown(spec.item3.mMeasurementTextView));
    }

    @Test
    public void quickCenter() {
        start("us");
        pickBender(1);
        FragmentQuickCenter screen = open("Quick Center");
        assertEquals("Quick Center", activity.getTitle().toString());
        // Take-up 5 less radius 4 and half the 0.706'' diameter, then half the 45˚ arc.
        assertEquals("5/8", shown((MeasurementTextView) screen.rootView.findViewById(R.id.measurementTextView1)));
        assertEquals("2 3/16", shown((MeasurementTextView) screen.rootView.findViewById(R.id.measurementTextView5)));
    }

    @Test
    public void changeBenderGoesBackToTheList() {
        start("us");
        open("Offset");
        open("Change Bender");
        assertTrue(activity.currentFragment instanceof FragmentBenderList);
        assertEquals("Select Bender", activity.getTitle().toString());
        // The list view is back in the layout, so the list fragment's view has been inflated.
        assertNotNull(activity.findViewById(R.id.listView));
    }

    @Test
    public void feedbackSendsTheTextToAMailApp() {
        start("us");
        FragmentFeedback feedback = open("Feedback");
        assertEquals("Feedback", activity.getTitle().toString());
        ((EditText) feedback.rootView.findViewById(R.id.feedbackEditText)).setText("Nice app");
        feedback.rootView.findViewById(R.id.sendButton).performClick();
        // The send click starts a chooser that wraps the send intent; the typed text travels as
        // EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("Nice app", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingsSwitchesTheUnits() {
        start("us");
        FragmentOffset offset = open("Offset");
        assertEquals("3 1/2", shown(button(1)));
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // The toolbar menu has no remove-ads item.
        assertNull(menu.findItem(R.id.action_remove_ads));
        menu.performIdentifierAction(R.id.action_settings, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // MainActivity is paused and stopped, as when another activity covers it, and
        // SettingsActivity is then built from the captured intent.
        controller.pause().stop();

        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        idle();
        assertEquals("Settings", settings.get().getTitle().toString());
        ListView list = settings.get().findViewById(android.R.id.list);
        // The first preference row is the one this test relies on to switch the units.
        shadowOf(list).performItemClick(0);
        settings.pause().stop().destroy();

        // Restarting and resuming MainActivity makes it read the settings again: 3 1/2'' shows as
        // 3.5 × 2.54 = 8.89 → 8.9 cm.
        controller.restart().resume();
        idle();
        assertEquals("8.9 cm", shown(button(1)));
        assertTrue(shown(offset.betweenBendsMeasurementView).endsWith("cm"));
    }

    @Test
    public void shareOffersAPlainTextChooser() {
        start("us");
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_item_share, 0);
        // The share item, like feedback, starts a chooser around a plain-text send intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void tappingAResultExplainsIt() {
        start("us");
        FragmentOffset offset = open("Offset");
        // Clicking a result opens a dialog titled with the result's name and showing its detail
        // string.
        offset.shrinkMeasurementView.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Shrink", shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.shrink_detail), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void backClosesTheDrawerThenLeaves() {
        start("us");
        pickBender(0);
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
        // The first back press closes the open drawer without finishing; the second press finishes
        // the activity.
        activity.onBackPressed();
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
