/*
 * Scrolls this RecyclerView horizontally on its own, using a runnable that reposts itself to move
 * mLinearOffset pixels every mOffsetInterval milliseconds. The mAutoScroll flag, shared with that
 * runnable, is what ends the loop: stop() clears it and removes the pending post, and start() sets
 * it and posts again. Attaching or becoming visible starts scrolling, while detaching or hiding
 * stops it. A touch pauses scrolling from press until release, cancel or an outside touch.
 */
package com.cydanix.feature.echo.echo_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.log4.Logger2

class AutoScrollRecyclerView : RecyclerView {
    companion object {
        private const val TAG = "AutoScrollRecyclerView"
        const val DEFAULT_OFFSET = 1
        const val DEFAULT_INTERVAL = 16L
    }

    // 是否自动滚动
    private var mAutoScroll = true

    // 步长
    private var mLinearOffset = DEFAULT_OFFSET

    // 滚动频率
    private var mOffsetInterval = DEFAULT_INTERVAL

    private var autoScrollRunnable: ScrollRunnable = ScrollRunnable(this)

    // 每隔 mOffsetInterval 毫秒横向滚动 mLinearOffset 像素
    class ScrollRunnable(private val recyclerView: AutoScrollRecyclerView) :
        Runnable {
        // The runnable reposts itself only while the flag is set, so clearing the flag ends the
        // loop even if a post is already queued. With the defaults this is 1 px every 16 ms, about
        // 62 px per second.
        override fun run() {
            if (recyclerView.mAutoScroll) {
                recyclerView.scrollBy(recyclerView.mLinearOffset, 0)
                recyclerView.postDelayed(this, recyclerView.mOffsetInterval)
            }
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Stopping first removes any queued post. Without it, repeated starts from attach, visibility
     * changes and touch-up could run two loops at once and double the speed.
     */
    private fun start() {
        if (mAutoScroll) {
            stop()
        }
        mAutoScroll = true
        postDelayed(autoScrollRunnable, mOffsetInterval)
    }

    private fun stop() {
        mAutoScroll = false
        removeCallbacks(autoScrollRunnable)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            stop()
        }
        if (ev?.action == MotionEvent.ACTION_UP || ev?.action == MotionEvent.ACTION_CANCEL || ev?.action == MotionEvent.ACTION_OUTSIDE) {
            start()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger2.d(TAG, "onAttachedToWindow")
        start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger2.d(TAG, "onDetachedFromWindow")
        stop()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        Logger2.d(TAG, "onVisibilityChanged :: visibility $visibility")
        if (visibility == View.VISIBLE) {
            start()
        } else {
            stop()
        }
    }

    /**
     * 设置滚动频率，单位毫秒
     */
    fun setOffsetInterval(offsetInterval: Long) {
        // Both values are read again on each tick, so a change takes effect while scrolling is
        // already running.
        mOffsetInterval = offsetInterval
    }

    /**
     * 设置滚动速度
     * @param offsetSpeed ：每次滚动多少像素
     */
    fun setOffsetSpeed(offsetSpeed: Int) {
        mLinearOffset = offsetSpeed
    }
}
