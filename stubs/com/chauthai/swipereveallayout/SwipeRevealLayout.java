/* Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout, not served by the registry): a row container whose secondary (swiped-in) view is shown by open() and hidden by close(). */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    private boolean opened;

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Hides the secondary view (the first child) again; animation is not drawn by this stand-in. */
    public void close(boolean animation) {
        opened = false;
        if (getChildCount() > 1) {
            getChildAt(0).setVisibility(View.GONE);
        }
    }

    /** Shows the secondary view (the first child). */
    public void open(boolean animation) {
        opened = true;
        if (getChildCount() > 1) {
            getChildAt(0).setVisibility(View.VISIBLE);
        }
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isClosed() {
        return !opened;
    }
}
