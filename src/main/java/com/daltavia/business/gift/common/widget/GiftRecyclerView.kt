/*
 * Asks its ancestors not to intercept touches when a gesture starts and when it ends, then handles
 * every event as a plain RecyclerView.
 */
package com.daltavia.business.gift.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 按下和抬起时请求父布局不拦截触摸事件
 */
class GiftRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val startX = ev.x
        val startY = ev.y
        when(ev.action) {
            // ViewGroup clears the disallow flag on each new down, so this re-sets it per gesture;
            // moves send no request.
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
