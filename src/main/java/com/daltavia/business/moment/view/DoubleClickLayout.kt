/*
 * Turns touch streams on a FrameLayout into single-click and double-click callbacks while still
 * passing every event to children. dispatchTouchEvent records down, move and up positions and
 * timestamps. A down within clickDuration of the previous up fires onDoubleClick at once. A short,
 * still tap instead schedules onSingleClick after clickDuration, which is dropped if a later up
 * arrives or a double click was seen. onInterceptTouchEvent keeps the second down of a quick pair
 * from children.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import app.generated.AppLogger as Logger2
import kotlin.math.abs

class DoubleClickLayout : FrameLayout {
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context) : super(context)

    val TAG: String = DoubleClickLayout::class.java.simpleName
    private var isDoubleClicked: Boolean = false
    private var isOnTouchConsumed: Boolean = false
    var listener: DoubleClickListener? = null
    /**
     * Milliseconds, used both as the double-tap window and as the delay before onSingleClick.
     */
    var clickDuration: Long = 400 //双击之间允许停留的时间
    /**
     * Longest press in milliseconds, from down to up, still counted as a tap.
     */
    var downUpDuration: Long = 600
    private var lastDownAt = 0L
    private var lastUpAt = 0L

    private var moveX = 0f
    private var moveY = 0f
    private var downX = 0f
    private var downY = 0f
    private var upX = 0f
    private var upY = 0f
    /**
     * Bound to the main looper so the delayed single click runs on the UI thread.
     */
    private var delayHandler = Handler(Looper.getMainLooper())

    private fun isFastClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        // lastUpAt of 0 means no earlier up, so the first tap is never fast.
        return lastUpAt > 0L && currentTime - lastUpAt <= clickDuration
    }

    //是否滑动或者长按
    private fun isMovedOrLong(): Boolean {
        val currentTime = System.currentTimeMillis()
        val moveXAbs = abs(moveX - downX)
        val moveYAbs = abs(moveY - downY)
        // A move of more than 10 px on either axis counts as a drag.
        val isMove = moveXAbs > 10 || moveYAbs > 10
        return isMove || currentTime - lastDownAt > downUpDuration
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Children get the event first, and the detection below never changes the returned result.
        val dispatchTouchEvent = super.dispatchTouchEvent(event)

        if (event?.action == MotionEvent.ACTION_DOWN) {
            Logger2.logger.i(TAG, "dispatchTouchEvent, action=ACTION_DOWN,x:${event.x},y:${event.y}")
            downX = event.x
            downY = event.y
            // Read later by the delayed single-click check, and a true value suppresses
            // onSingleClick.
            isOnTouchConsumed = listener?.shouldConsumeTouch() ?: false
            //双击
            val currentTime = System.currentTimeMillis()
            // Example: up at t=1000 and down at t=1300 with clickDuration 400 gives 300 < 400, so
            // onDoubleClick fires on the down.
            if (lastUpAt > 0 && (currentTime - lastUpAt) < clickDuration) {
                isDoubleClicked = true
                listener?.onDoubleClick(event.x, event.y, event.rawX, event.rawY)
            } else {
                isDoubleClicked = false
            }
            // Stamped after the check so isMovedOrLong measures this press; a down at 1300 and up
            // at 2000 gives 700 > 600, so no click.
            lastDownAt = currentTime
        }

        if (event?.action == MotionEvent.ACTION_UP) {
            Logger2.logger.i(TAG, "dispatchTouchEvent, action=ACTION_UP,x:${event.x},y:${event.y}")
            upX = event.x
            upY = event.y
            // upAt identifies this up, and the delayed runnable fires only if no later up has
            // replaced it in lastUpAt.
            val upAt = System.currentTimeMillis()
            val isMovedOrLong = isMovedOrLong()
            Logger2.logger.i(TAG, "dispatchTouchEvent, action=ACTION_UP,x:${event.x},y:${event.y},isMovedOrClickLong:${isMovedOrLong}")
            if (!isMovedOrLong) {
                val isFastClick = isFastClick()
                Logger2.logger.i(TAG, "dispatchTouchEvent, action=ACTION_UP,x:${event.x},y:${event.y},isFastClick:${isFastClick}")
                if (!isFastClick) {
                    delayHandler.postDelayed(object : Runnable {
                        override fun run() {
                            if (lastUpAt == upAt && !isDoubleClicked && !isOnTouchConsumed) {
                                listener?.onSingleClick()
                            }
                        }
                    }, clickDuration)
                } else if (!isDoubleClicked) {
                    //双击
                    listener?.onDoubleClick(event.x, event.y, event.rawX, event.rawY)
                }
            }
            // Updated after both checks so isFastClick above still compared against the previous
            // up.
            lastUpAt = upAt
        }
        if (event?.action == MotionEvent.ACTION_MOVE) {
            Logger2.logger.i(TAG, "dispatchTouchEvent, action=ACTION_MOVE,x:${event.x},y:${event.y}")
            moveX = event.x
            moveY = event.y
        }
        return dispatchTouchEvent
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val onInterceptTouchEvent = super.onInterceptTouchEvent(ev)
        // This runs inside super.dispatchTouchEvent, before lastDownAt is restamped, so it
        // compares with the previous down. A quick second down is intercepted.
        if (ev?.action == MotionEvent.ACTION_DOWN && System.currentTimeMillis() - lastDownAt < clickDuration) {
            return true
        }
        return onInterceptTouchEvent
    }

    /**
     * shouldConsumeTouch is asked on each down, and onDoubleClick receives both view-local and
     * screen coordinates.
     */
    interface DoubleClickListener {
        fun onSingleClick()
        fun shouldConsumeTouch(): Boolean
        fun onDoubleClick(x: Float, y: Float, rawX: Float, rawY: Float)
    }
}
