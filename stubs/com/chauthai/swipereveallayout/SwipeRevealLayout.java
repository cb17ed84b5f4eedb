/* Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout, not served by the registry): a row container whose secondary view (the first child, laid out behind the main view, the second child) a swipe to the left or open() uncovers by sliding the main view aside by its width; a swipe to the right or close() covers it again. */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    private boolean opened;
    private float downX, downY;

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        close(false);
    }

    /** Covers the secondary view (the first child) again; animation is not drawn by this stand-in. */
    public void close(boolean animation) {
        opened = false;
        if (getChildCount() > 1) {
            getChildAt(0).setVisibility(View.GONE);
            getChildAt(1).setTranslationX(0);
        }
    }

    /** Uncovers the secondary view (the first child) once it is laid out. */
    public void open(boolean animation) {
        opened = true;
        if (getChildCount() > 1) {
            getChildAt(0).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (opened && getChildCount() > 1) {
            getChildAt(1).setTranslationX(-getChildAt(0).getWidth());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swiped(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        swiped(event);
        return true;
    }

    /** Follows a drag from its touch down; once it is sideways past the touch slop, opens (leftwards) or closes the row. */
    private boolean swiped(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return false;
        }
        float dx = event.getX() - downX;
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || getChildCount() < 2
                || Math.abs(dx) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()
                || Math.abs(dx) <= Math.abs(event.getY() - downY)) {
            return false;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        if (dx < 0) {
            open(true);
        } else {
            close(true);
        }
        return true;
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isClosed() {
        return !opened;
    }
}
