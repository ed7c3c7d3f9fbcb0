/*
 * A row that pairs a title with a measurement. Both constructors inflate the spec_item_view layout
 * into the view itself, and the two child views are exposed as public fields for callers to fill
 * in.
 */
package quarilia.bret.quickbend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SpecItemView extends RelativeLayout {

    public View mRootView;
    public TextView mTitleTextView;
    public MeasurementTextView mMeasurementTextView;

    public SpecItemView(Context context) {
        super(context);
        init(context);
    }

    public SpecItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mRootView = inflate(context, R.layout.spec_item_view, this);
        mTitleTextView = mRootView.findViewById(R.id.titleView);
        mMeasurementTextView = mRootView.findViewById(R.id.measurementTextView);
    }
}
