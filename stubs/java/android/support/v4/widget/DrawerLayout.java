package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's DrawerLayout: holds the content and one drawer child (the
 * child with layout_gravity start), which is shown over the content while open and hidden while
 * closed.
 */
public class DrawerLayout extends FrameLayout {

    /**
     * Told each time the drawer opens or closes.
     */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private View mDrawer;
    private DrawerListener mListener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if (gravity != LayoutParams.UNSPECIFIED_GRAVITY && (gravity & Gravity.START) == Gravity.START) {
                mDrawer = child;
                mDrawer.setVisibility(GONE);
            }
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        mListener = listener;
    }

    public boolean isDrawerOpen(int gravity) {
        // Gravity is ignored here; the support library checks only the drawer at that gravity.
        return mDrawer.getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        if (!isDrawerOpen(gravity)) {
            mDrawer.setVisibility(VISIBLE);
            mDrawer.bringToFront();
            if (mListener != null) {
                mListener.onDrawerOpened(mDrawer);
            }
        }
    }

    public void closeDrawer(int gravity) {
        if (isDrawerOpen(gravity)) {
            mDrawer.setVisibility(GONE);
            if (mListener != null) {
                mListener.onDrawerClosed(mDrawer);
            }
        }
    }
}
