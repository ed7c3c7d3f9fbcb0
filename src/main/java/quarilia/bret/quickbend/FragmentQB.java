/*
 * Base for every screen fragment. It holds the root view, the host activity, the unit flag and a
 * BendMath built from the activity's bender. setRootActivity must be called before onStart, which
 * reads rootActivity to pad the root view below the header button and, when not pro, above the ad
 * banner.
 */
package quarilia.bret.quickbend;

import android.support.v4.app.Fragment;
import android.view.View;

public class FragmentQB extends Fragment {
    public View rootView;
    public QBActivity rootActivity;
    public int bottomPadding = 0;
    public boolean fragmentIsList = false;
    public boolean mMetric = false;
    public BendView bendView;
    BendMath bendMath = null;

    public void setRootActivity(QBActivity activity) {
        rootActivity = activity;
        // The unit flag is copied at attach time; updateFormula replaces it whenever units are
        // recomputed.
        mMetric = activity.mMetric;
    }

    @Override
    public void onStart() {
        super.onStart();
        if(!rootActivity.mPro) {
            // Only non-pro mode reserves the banner height as bottom padding.
            bottomPadding = (int) getResources().getDimension(R.dimen.ad_banner_height);
        } else{
            bottomPadding = 0;
        }

        rootView.setPadding(0, (int) getResources().getDimension(R.dimen.header_button_height), 0, bottomPadding);
        rootActivity.headerButtonView.setVisibility(View.VISIBLE);
    }

    public void updateFormula(boolean metric) {
        mMetric = metric;
        // BendMath is rebuilt on every call, so it reflects the activity's current bender.
        bendMath = new BendMath(rootActivity.bender);
    }
}
