/*
 * Hosts the app's screens. It builds the shared bender and bendMath objects, shows the bender list
 * first, and swaps content fragments into flContent when a navigation drawer item is chosen,
 * keeping the shown one in currentFragment. The options menu opens settings, the pro listing in
 * the store, or a share sheet; the remove-ads item and the ad banner are dropped when mPro is set.
 * Choosing a bender updates the drawer header and opens the drawer. App start, screen changes,
 * bender choices and conduit changes are each logged to Firebase Analytics.
 */
package quarilia.bret.quickbend;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Date;

public class MainActivity extends QBActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set once in onCreate with Date.toString, so every event logged during this activity's
     * lifetime carries the same "started" value.
     */
    private String mUserStarted;

    private ArrayList<MenuItem> mMenuItems = new ArrayList<>();
    @Override
    public void onStart() {
        // Preferences are reloaded each time the activity becomes visible, including on return
        // from another activity.
        super.onStart();
        loadPreferences();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Obtain the FirebaseAnalytics instance and log that the user started the app
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        mUserStarted = new Date().toString();
        Bundle bundle = new Bundle();
        bundle.putString("started", mUserStarted);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, bundle);

        // bender and bendMath are assigned before super.onCreate runs, so they already exist
        // during the parent's setup; bendMath is built from this bender.
        bender = new Bender(getBaseContext());
        bender.createCosecant();

        bendMath = new BendMath(bender);


        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // start with the bender list
        FragmentQBList fragment = null;
        Class fragmentClass;
        fragmentClass = FragmentBenderList.class;
        // The first screen is created reflectively through its no-argument constructor, and an
        // exception is only printed, leaving fragment null.
        try {
            fragment = (FragmentQBList) fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // commit only schedules the transaction, so setRootActivity below still runs before the
        // fragment's lifecycle callbacks on the main thread.
        fragmentManager.beginTransaction().replace(R.id.flContent, fragment).commit();

        // save our new fragment
        fragment.setRootActivity(this);
        // currentFragment lets onNavigationItemSelected skip reselecting the screen already shown.
        currentFragment = fragment;

        // Find our drawer view
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation icon, and syncState sets the icon
        // to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();


        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        loadAdvertisements();
    }


    /**
     * Back first closes an open drawer, then pops the framework fragment manager's back stack if
     * it has entries, and only otherwise performs the default back action.
     */
    @Override
    public void onBackPressed() {
        int count = getFragmentManager().getBackStackEntryCount();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        if(drawer.isDrawerOpen(GravityCompat.START)){
            drawer.closeDrawer(GravityCompat.START);
        }
        else if (count >0 ){
            getFragmentManager().popBackStack();
        }
        else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // With mPro set, the remove-ads item is taken out of the inflated menu.
        if (mPro) {
            menu.removeItem(R.id.action_remove_ads);
            menu.findItem(0);
        }

        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An open footer slider is closed before any menu item is handled, and
        // onNavigationItemSelected does the same.
        if(footerButtonView.sliderIsShown) {
            footerButtonView.showFooterButtonSlider(false, -1);
        }

        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {

            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
            // Only settings returns true directly; remove-ads and share fall through to
            // super.onOptionsItemSelected after launching their intents.
            return true;
        }
        else if (id == R.id.action_remove_ads) {
            // The pro listing uses this package name plus ".pro"; the market: URI opens a store
            // app, and if no activity can handle it, the https listing opens instead.
            final String appPackageName = getPackageName() + ".pro";
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
        else if (id == R.id.menu_item_share) {

            String appPackageName = this.getPackageName();

            // A plain-text ACTION_SEND is shown through a chooser, with the store link built from
            // this package's name.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "QuickBend: Droid");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "The quickest and most accurate conduit bending calculator app, out there. \n\n https://play.google.com/store/apps/details?id=" + appPackageName);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if(footerButtonView.sliderIsShown) {
            footerButtonView.showFooterButtonSlider(false, -1);
        }

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // create a new fragment of the class type of the item they selected
        FragmentQB fragment = null;
        Class fragmentClass;
        // FragmentQBBend is the fallback when the id matches none of the branches below.
        fragmentClass = FragmentQBBend.class;

        // Change bender, bender specs and quick center form one group; specs and quick center are
        // refused while the selected bender's model equals the model_cosecant string.
        if (id == R.id.nav_changeBender || id == R.id.nav_specs || id == R.id.nav_quick_center) {
            if (id == R.id.nav_changeBender) {
                fragmentClass = FragmentBenderList.class;
            } else if (id == R.id.nav_specs) {
                if (getResources().getString(R.string.model_cosecant).equals(bender.model)) {

                    new AlertDialog.Builder(this)
                            .setTitle(getResources().getString(R.string.bender_spec) + ": Can't Open")
                            .setMessage("'" + getResources().getString(R.string.bender_spec) + "' cannot be accessed unless a bender other than '" + getResources().getString(R.string.model_cosecant) + "' is selected")
                            .setNeutralButton("Close", null).show();

                    // Returning false leaves the item unselected and keeps the current screen, and
                    // the drawer is not closed.
                    return false;
                }

                fragmentClass = FragmentBenderSpec.class;

            } else if (id == R.id.nav_quick_center) {

                if (getResources().getString(R.string.model_cosecant).equals(bender.model)) {

                    new AlertDialog.Builder(this)
                            .setTitle(getResources().getString(R.string.quick_center) + ": Can't Open")
                            .setMessage("'" + getResources().getString(R.string.quick_center) + "' cannot be accessed unless a bender other than '" + getResources().getString(R.string.model_cosecant) + "' is selected")
                            .setNeutralButton("Close", null).show();

                    return false;
                }

                fragmentClass = FragmentQuickCenter.class;

            }
        }
        else {
            // see what they selected
            if (id == R.id.nav_offset) {
                fragmentClass = FragmentOffset.class;

            } else if (id == R.id.nav_parallel_offset) {
                fragmentClass = FragmentParallelOffset.class;
            } else if (id == R.id.nav_three_point_saddle) {
                fragmentClass = FragmentThreePointSaddle.class;
            } else if (id == R.id.nav_four_point_saddle) {
                fragmentClass = FragmentFourPointSaddle.class;
            } else if (id == R.id.nav_kick_with_90) {
                fragmentClass = FragmentKickWithNinety.class;
            } else if (id == R.id.nav_90) {
                fragmentClass = FragmentNinety.class;
            } else if (id == R.id.nav_compounds_90_circle) {
                fragmentClass = FragmentComp90Circle.class;
            } else if (id == R.id.nav_compounds_90_square) {
                fragmentClass = FragmentComp90Square.class;
            } else if (id == R.id.nav_compounds_90_rectangle) {
                fragmentClass = FragmentComp90Rect.class;
            } else if (id == R.id.nav_segmented_90) {
                fragmentClass = FragmentSegmented90.class;
            } else if (id == R.id.nav_feedback) {
                fragmentClass = FragmentFeedback.class;
            }
        }


        // Reselecting the screen already shown only closes the drawer; the match is on the exact
        // class, so a subclass of the current screen's class still counts as different.
        if (fragmentClass == currentFragment.getClass()) {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
            return false;
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        try {
            // A failed instantiation is only printed, and currentFragment then keeps the old
            // screen.
            fragment = (FragmentQB) fragmentClass.newInstance();
            // save the new fragment and this activity with the fragment

            fragment.setRootActivity(this);
            currentFragment = fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // insert the fragment by replacing any existing fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // The four animations are enter, exit, pop enter and pop exit, in that order.
        fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter,R.anim.fragment_slide_right_exit);

        // No addToBackStack call is made, so this replace leaves no back-stack entry.
        fragmentTransaction.replace(R.id.flContent, fragment, "detailFragment").commit();


        //send fragment analytics
        Bundle bundle = new Bundle();
        bundle.putString("started", mUserStarted);
        // fragment_type logs the simple class name of the new screen, for example FragmentOffset.
        bundle.putString("fragment_type", fragment.getClass().getSimpleName());
        mFirebaseAnalytics.logEvent("fragment_selected", bundle);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }



    /**
     * After the parent updates the header, the conduit change is logged with the bender's
     * manufacturer and model plus the conduit type and size.
     */
    @Override
    public void setHeaderButtonSizeAndType() {
        super.setHeaderButtonSizeAndType();

        Bundle bundle = new Bundle();
        bundle.putString("started", mUserStarted);
        bundle.putString("bender_type", bender.manufacturer + ": " + bender.model);
        bundle.putString("conduit_type", bender.conduit.typeString);
        bundle.putString("conduit_size", bender.conduit.sizeString);
        mFirebaseAnalytics.logEvent("conduit_changed", bundle);
    }

    @Override
    public void setBender(Bender newBender) {

        // A null bender is ignored: there is no header change, no drawer opening and no analytics
        // event.
        if (newBender != null) {
            super.setBender(newBender);

            DrawerLayout drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
            NavigationView navigationView = (NavigationView)drawer.findViewById(R.id.nav_view);
            // The drawer header views are found through the drawer, the navigation view and
            // nav_layout in turn.
            RelativeLayout navLayout = (RelativeLayout)navigationView.findViewById(R.id.nav_layout);

            ImageView benderImage = (ImageView)navLayout.findViewById(R.id.benderImageView);
            TextView benderTitle = (TextView)navLayout.findViewById(R.id.benderTitle);
            TextView shoeTitle = (TextView)navLayout.findViewById(R.id.shoeTitle);
            TextView shoeSizeTitle = (TextView)navLayout.findViewById(R.id.shoeSizeTitle);
            TextView shoeTypeTitle = (TextView)navLayout.findViewById(R.id.shoeTypeTitle);
            benderTitle.setText(newBender.model);
            shoeTitle.setText(newBender.shoeInfo);
            shoeSizeTitle.setText(newBender.shoeSizeInfo);
            shoeTypeTitle.setText(newBender.shoeTypeInfo);

            benderImage.setImageResource(newBender.drawableID);
            // Clears any background behind the bender picture so only the new image shows.
            benderImage.setBackground(null);
            // The drawer opens so the updated header is visible right after the choice.
            drawer.openDrawer(GravityCompat.START);

            //send bender analytics
            Bundle bundle = new Bundle();
            bundle.putString("started", mUserStarted);
            // Reads the activity's bender field, after super.setBender has run, for the logged
            // manufacturer and model.
            bundle.putString("bender_type", bender.manufacturer + ": " + bender.model);
            mFirebaseAnalytics.logEvent("bender_selected", bundle);

        }
    }

    /**
     * With mPro set, the ad view is hidden entirely; otherwise the Mobile Ads SDK is initialised
     * and one banner request is loaded.
     */
    public void loadAdvertisements() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        if (!mPro) {
            MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }


}
