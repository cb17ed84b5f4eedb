/*
 * ViewPager whose swiping can be switched off through isPagingEnabled. When it is off, the pager
 * neither intercepts nor consumes touch events, so drags never change pages.
 */
package com.cydanix.feature.echo.echo_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class  CustomViewPager : ViewPager {
    /**
     * Only touch handling reads this flag, and it can be toggled at any time.
     */
    var isPagingEnabled = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // 当 isPagingEnabled 为 false 时，不拦截任何事件
        return if (isPagingEnabled) {
            super.onInterceptTouchEvent(ev)
        } else {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // 当 isPagingEnabled 为 false 时，不处理任何触摸事件
        return if (isPagingEnabled) {
            super.onTouchEvent(ev)
        } else {
            // Returning false lets the event fall back to the parent view.
            false
        }
    }
}
