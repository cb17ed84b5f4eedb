/*
 * A ViewPager whose swipe paging is off until it is enabled. While the flag is false it neither
 * intercepts nor consumes touches, and setCurrentItem(int) always jumps without animation.
 */
package com.daltavia.business.moment.publish.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NoScrollViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * Defaults to false, so swiping stays disabled until setScanScroll(true) is called.
     */
    private var isCanScroll = false


    fun setScanScroll(isCanScroll: Boolean) {
        this.isCanScroll = isCanScroll
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    /**
     * When isCanScroll is false, touches are never intercepted. When it is true, ViewPager's own
     * handling decides.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (!isCanScroll) {
            false
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Returning false leaves the touch unconsumed, so it passes back to parent views.
        return if (!isCanScroll) {
            false
        } else {
            super.onTouchEvent(ev)
        }
    }

    override fun setCurrentItem(item: Int) {
        // Every single-argument call is forwarded with smoothScroll false, so page changes snap
        // whatever the flag is.
        super.setCurrentItem(item, false)

    }
}
