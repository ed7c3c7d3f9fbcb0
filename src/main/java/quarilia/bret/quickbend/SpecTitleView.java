/*
 * A RelativeLayout that inflates spec_title_view into itself and keeps the inflated root and its
 * titleView text view for callers to fill. Both constructors run the same init, so the view works
 * when built in code and when inflated from XML.
 */
package quarilia.bret.quickbend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Heading row of the spec sheet, inflated from spec_title_view.
 */
public class SpecTitleView extends RelativeLayout {

    public View mRootView;
    public TextView mTitleTextView;

    public SpecTitleView(Context context) {
        super(context);
        init(context);
    }

    public SpecTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mRootView = inflate(context, R.layout.spec_title_view, this);
        mTitleTextView = mRootView.findViewById(R.id.titleView);
    }
}
