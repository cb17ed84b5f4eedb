/*
 * An edit text that scrolls its own text inside a scrolling parent: on touch down it stops the
 * parent from taking the gesture, but only while the text can scroll.
 */
package com.daltavia.business.moment.publish.ui.publish.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * 可在滚动父布局中自行上下滚动的输入框
 * 文字超出可见高度时，触摸期间不让父布局拦截滑动
 */
class ScrollEditText : AppCompatEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Direction 1 checks downward scrolling and -1 checks upward, so when all the text fits,
        // this is false and the parent keeps its scroll.
        val canScroll = canScrollVertically(1) || canScrollVertically(-1)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> parent?.requestDisallowInterceptTouchEvent(canScroll)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.onTouchEvent(event)
    }
}
