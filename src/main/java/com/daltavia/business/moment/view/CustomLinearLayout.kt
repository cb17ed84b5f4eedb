package com.daltavia.business.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/** A LinearLayout that can take every touch for itself, so its children get none (setOnInterceptTouchEvent(true)). */
class CustomLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var interceptTouchEvent = false

    fun setOnInterceptTouchEvent(intercept: Boolean) {
        interceptTouchEvent = intercept
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean =
        interceptTouchEvent || super.onInterceptTouchEvent(ev)
}
