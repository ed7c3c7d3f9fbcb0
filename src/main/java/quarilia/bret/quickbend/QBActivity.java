/*
 * The main screen that ties the header, the footer slider, the bend buttons and the current
 * fragment to one shared Bender. The header delegate opens popup menus that change the bender's
 * shoe type or size, after which setHeaderButtonSizeAndType refreshes the header text and the
 * fragment's formula. The footer delegate turns slider movement into new values for whichever
 * buttons are selected, clamps them per button type and commits them on release. The metric flag
 * is read from preferences at creation and passed to every display update, and the app-indexing
 * client is started and ended with the activity's visible lifetime.
 */
package quarilia.bret.quickbend;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

public class QBActivity extends AppCompatActivity {

    private GoogleApiClient client;
    public Bender bender;
    public BendMath bendMath;
    /**
     * Walked by the footer delegate, which acts only on entries whose buttonHasBeenSelected is
     * set.
     */
    ArrayList<QBButton> buttons;
    HeaderButtonView headerButtonView;
    FooterButtonView footerButtonView;
    Fragment currentFragment;
    boolean fragmentIsList;
    ImageView bendImageView;
    double imageRatio = 0;
    /**
     * True shows metric units; loadPreferences sets it from stored settings before the layout is
     * built.
     */
    boolean mMetric = false;
    boolean mPro = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set, so mPro and mMetric are already in place when views and
        // delegates are created.
        checkBundle();
        loadPreferences();
        setContentView(R.layout.activity_main);
        footerButtonView = findViewById(R.id.footerButtonView);
        headerButtonView = findViewById(R.id.headerButtonView);
        makeFooterButtonViewDelegate();
        // The -1 type is also what hideFooterButtonSliderIfShown passes when closing the slider.
        footerButtonView.setFooterButtonMeasurementType(-1);
        makeHeaderButtonViewDelegate();
        setHeaderButtonSizeAndType();

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    public void makeFooterButtonViewDelegate() {
        // changeValue adds the offset to each button's committed value rather than its live one,
        // so delta is the slider's total travel since the last release, and released then commits
        // the result.
        FooterButtonViewDelegate footerButtonViewDelegate = new FooterButtonViewDelegate() {
            @Override
            public void changeValue(double delta) {
                for (QBButton thisButton : buttons) {
                    if (thisButton.buttonHasBeenSelected) {
                        if (thisButton.buttonType == 0) {
                            // Measurement steps are one sixteenth per delta unit in imperial mode
                            // and 1/25.4 per unit in metric mode, which is one millimetre if
                            // values are kept in inches; a committed 10 with delta 3 gives 10.1875
                            // imperial.
                            if (!mMetric) {
                                thisButton.setValue((thisButton.value + (delta * 0.0625)), mMetric);
                            } else {
                                thisButton.setValue(thisButton.value + (delta * (1.0 / 25.4)), mMetric);
                            }
                            // Clamping checks the live value after the first setValue and writes
                            // again only when it falls outside 0 to 999 15/16 (999.9375).
                            if (thisButton.currentValue < 0) {
                                thisButton.setValue(0, mMetric);
                            } else if (thisButton.currentValue > 999 + (15.0 / 16.0)) {
                                thisButton.setValue(999 + (15.0 / 16.0), mMetric);
                            }
                        } else if (thisButton.buttonType == 1) {
                            // Angles move half a degree per delta unit and stay between 0.5 and
                            // 90; a committed 45 with delta -3 gives 43.5.
                            thisButton.setValue((thisButton.value + (delta * 0.5)), mMetric);
                            if (thisButton.currentValue < 0.5) {
                                thisButton.setValue(0.5, mMetric);
                            } else if (thisButton.currentValue > 90) {
                                thisButton.setValue(90, mMetric);
                            }
                        } else if (thisButton.buttonType == 2) {
                            // Integer counts move one per delta unit and stay between 1 and 99.
                            thisButton.setValue((thisButton.value + (delta)), mMetric);
                            if (thisButton.currentValue < 1) {
                                thisButton.setValue(1, mMetric);
                            } else if (thisButton.currentValue > 99) {
                                thisButton.setValue(99, mMetric);
                            }
                        }
                    }
                }
                // Runs once after all selected buttons change, even if none were selected.
                updateFormula(mMetric);
            }

            @Override
            public void released() {
                for (QBButton thisButton : buttons) {
                    if (thisButton.buttonHasBeenSelected) {
                        thisButton.commitValue();
                        // Only angle buttons pass their newly committed value to the footer's bend
                        // titles.
                        if (thisButton.buttonType == 1) {
                            footerButtonView.setButtonTitlesForBend(thisButton.value);
                        }
                    }
                }
            }

            @Override
            public void footerButtonSliderWillShow() {
                footerButtonView.setmMetric(mMetric);
            }

            @Override
            public void footerButtonSliderWillHide() {
                // selectButton(false) clears the flag and restores the look, and it also calls
                // each button's delegate, so every selected button must have one set.
                for (QBButton thisButton : buttons) {
                    if (thisButton.buttonHasBeenSelected) {
                        thisButton.selectButton(false);
                    }
                }
            }
        };
        footerButtonView.setupDelegate(footerButtonViewDelegate);
    }

    public void makeHeaderButtonViewDelegate() {
        HeaderButtonViewDelegate headerButtonViewDelegate = new HeaderButtonViewDelegate() {
            @Override
            public void headerButtonTypeHasBeenPressed() {
                // The slider is closed first so the popup does not open while a value is being
                // dragged.
                hideFooterButtonSliderIfShown();
                showTypePopupMenu(headerButtonView.typeButton);
            }

            @Override
            public void headerButtonSizeHasBeenPressed() {
                hideFooterButtonSliderIfShown();
                showSizePopupMenu(headerButtonView.sizeButton);
            }
        };
        headerButtonView.setupDelegate(headerButtonViewDelegate);
    }

    public void hideFooterButtonSliderIfShown() {
        if (footerButtonView.sliderIsShown) {
            footerButtonView.showFooterButtonSlider(false, -1);
        }
    }

    /**
     * Each menu item's id is the shoe type's tag, so the click listener hands that tag straight to
     * the bender; the current type's item is disabled so it cannot be picked again.
     */
    public void showTypePopupMenu(final View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemID = item.getItemId();
                bender.setCurrentTypeSize(itemID);
                setHeaderButtonSizeAndType();
                // Returning false reports the click as unhandled, after the bender and header have
                // already been updated.
                return false;
            }
        });

        for (ShoeType thisType : bender.shoeTypes) {
            MenuItem currentItem = popup.getMenu().add(1, thisType.tag, 1, thisType.title);
            if (thisType.tag == bender.currentShoeType) {
                currentItem.setEnabled(false);
            }
        }
        popup.show();
    }

    /**
     * Works like the type menu but lists the sizes for the bender's current type, with item ids
     * taken from each size's tag.
     */
    public void showSizePopupMenu(final View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemID = item.getItemId();
                bender.setCurrentShoeSize(itemID);
                setHeaderButtonSizeAndType();
                return false;
            }
        });

        for (ShoeSize thisSize : bender.getShoeSizes()) {
            MenuItem currentItem = popup.getMenu().add(1, thisSize.tag, 1, thisSize.title);
            if (thisSize.tag == bender.currentShoeSize) {
                currentItem.setEnabled(false);
            }
        }
        popup.show();
    }

    /**
     * Refreshes the header text from the bender, passes the bender's takeUp to a FragmentNinety
     * fragment, and then recomputes the formula.
     */
    public void setHeaderButtonSizeAndType() {
        headerButtonView.typeButton.setText(bender.getShoeTypeString());
        headerButtonView.sizeButton.setText("Conduit Size: " + bender.getShoeSizeString());
        if (currentFragment != null) {
            if (currentFragment.getClass() == FragmentNinety.class) {
                ((FragmentNinety) currentFragment).updateDeduct(bender.takeUp, mMetric);
                System.out.println("currentFragment == FragmentNinety");
            } else {
                System.out.println("currentFragment != FragmentNinety");
            }
        }
        updateFormula(mMetric);
    }

    /**
     * A null bender is ignored; otherwise the new one re-applies its own current type and size
     * before the header is redrawn.
     */
    public void setBender(Bender newBender) {
        if (newBender != null) {
            bender = newBender;
            bender.setShoe(bender.currentShoeType, bender.currentShoeSize);
            setHeaderButtonSizeAndType();
        }
    }

    /**
     * currentFragment must be null or a FragmentQB, since the cast runs before the null check.
     * With no fragment, only the bender's shoe is re-applied.
     */
    public void updateFormula(boolean displayMetric) {
        FragmentQB theCurrentFragment = (FragmentQB) currentFragment;
        if (theCurrentFragment != null) {
            theCurrentFragment.updateFormula(displayMetric);
            // Re-attaches this activity to the fragment on each formula update.
            theCurrentFragment.setRootActivity(this);
        } else {
            bender.setShoe(bender.currentShoeType, bender.currentShoeSize);
        }
    }

    public void checkBundle() {
        // Logs the build details; this build always unlocks the pro features.
        System.out.println("quarilia.bret.quickbend.pro");
        System.out.println("release");
        System.out.println(false);
        System.out.println("pro");
        System.out.println(15);
        System.out.println("1.0");

        mPro = true;
    }

    /**
     * On the first launch only, picks a default unit system from the SIM and network countries,
     * then reads the metric setting and updates the formula.
     */
    public void loadPreferences() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
        if (settings.getBoolean("my_first_time", true)) {
            Log.d("Comments", "First time");
            // Written with commit, which saves synchronously, so the first-launch branch runs only
            // once even if the country lookup below fails.
            settings.edit().putBoolean("my_first_time", false).commit();
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String countryCode = tm.getSimCountryIso();
            String networkCountryCode = tm.getNetworkCountryIso();
            Log.d("Country Code", countryCode);
            Log.d("Network Country Code", networkCountryCode);
            // A US SIM selects imperial; a non-US SIM on a non-US network selects metric; a non-US
            // SIM on a US network writes nothing, and the read below then falls back to false,
            // which is imperial.
            if (countryCode.equals("us")) {
                sharedPref.edit().putBoolean(getResources().getString(R.string.settings_metric_key), false).apply();
            } else if (!networkCountryCode.equals("us")) {
                sharedPref.edit().putBoolean(getResources().getString(R.string.settings_metric_key), true).apply();
            }
        }

        mMetric = sharedPref.getBoolean(getResources().getString(R.string.settings_metric_key), false);
        updateFormula(mMetric);
    }

    /**
     * Describes the page as a completed view action for the app-indexing API, built fresh for both
     * start and end.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("QB Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The client is connected before indexing starts, and in onStop indexing ends before the
        // client disconnects.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
