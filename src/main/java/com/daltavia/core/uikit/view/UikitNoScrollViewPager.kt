/*
 * ViewPager that ignores swipes while isDisableScroll is true, which it is from construction. Both
 * touch hooks then return false, so touches fall through to the parent. setDisableScroll(false)
 * restores normal paging.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class UikitNoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): ViewPager(context, attrs) {

    private var isDisableScroll = true

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (isDisableScroll) false else super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (isDisableScroll) false else super.onTouchEvent(ev)
    }


    /**
     * Every one-argument call switches pages at once, without the smooth-scroll animation.
     */
    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }

    fun setDisableScroll(isDisableScroll: Boolean) {
        this.isDisableScroll = isDisableScroll
    }
}
