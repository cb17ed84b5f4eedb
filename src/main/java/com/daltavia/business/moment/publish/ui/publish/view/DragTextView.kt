/*
 * A text view the user can drag inside its parent, kept within the parent's bounds, that also
 * recognizes a short tap. During a drag, onTouchEvent moves the view with layout(). On release it
 * stores the final position as FrameLayout margins so later layout passes keep it there. Callers
 * learn of taps, drags, release and cancel through CustomTouchListener.
 */
package com.daltavia.business.moment.publish.ui.publish.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import app.generated.AppLogger
import kotlin.math.abs

/**
 * 自定义拖拽控件
 * 可以绑定在 FrameLayout Root 下，使其只能在指定范围拖动
 */
class DragTextView : AppCompatTextView {
    /**
     * Touch point inside the view at ACTION_DOWN. Moves are measured from it, so the view follows
     * while the finger keeps the same grab point.
     */
    private var downX = 0f
    private var downY = 0f
    private var downTime: Long = 0
    private var isDrag = false
    /**
     * Last clamped left and top from a drag, applied as margins on ACTION_UP.
     */
    private var startX = 0
    private var startY = 0
    private var mCustomTouchListener: CustomTouchListener? = null
    /**
     * Stays -1 until the first touch event, when the parent's size is read once and cached for
     * every later clamp.
     */
    private var parentWidth = -1
    private var parentHeight = -1

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    )

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
            context, attrs, defStyle
        )

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (parentWidth == -1 || parentHeight == -1) {
            this.parent.let {
                it as ViewGroup
                parentWidth = it.width
                parentHeight = it.height
            }
            AppLogger.logger.i(TAG, "parentWidth $parentWidth, parentHeight $parentHeight")
        }
        // A disabled view still consumes every event, but it neither moves nor notifies.
        if (!isEnabled) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps the parent from intercepting the following moves; this is released again
                // on up or cancel.
                this.parent.requestDisallowInterceptTouchEvent(true)
                isDrag = false
                downX = event.x
                downY = event.y
                downTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_MOVE -> {
                AppLogger.logger.i(TAG, "ACTION_MOVE")
                val moveX = event.x - downX
                val moveY = event.y - downY
                // Example: with left 100, grab x 10 and move x 40, moveX is 30, which is above the
                // 24 px slop, so l becomes 130. With width 80, r is 210; in a parent 200 wide, r
                // clamps to 200 and l to 120.
                if (abs(moveX) > TOUCH_SLOP || abs(moveY) > TOUCH_SLOP) {
                    AppLogger.logger.i(TAG, "Drag")
                    isDrag = true
                    var l = (left + moveX).toInt()
                    var r = width + l
                    var t = (top + moveY).toInt()
                    var b = height + t
                    //边界检测
                    if (l < 0) {
                        l = 0
                        r = l + width
                    } else if (r > parentWidth) {
                        r = parentWidth
                        l = r - width
                    }
                    if (t < 0) {
                        t = 0
                        b = t + height
                    } else if (b > parentHeight) {
                        b = parentHeight
                        t = b - height
                    }
                    startX = l
                    startY = t
                    AppLogger.logger.i(TAG, "layout l$l,r$r,t$t,b$b")
                    layout(l, t, r, b)
                    mCustomTouchListener?.onDrag(this)
                }
            }

            MotionEvent.ACTION_UP -> {
                isPressed = false
                // NO_GRAVITY lets the top-left margins alone decide the position. Without this
                // step, the next layout would put the view back where its params place it.
                if (isDrag) {
                    (layoutParams as? FrameLayout.LayoutParams)?.run {
                        setMargins(startX, startY, 0, 0)
                        gravity = Gravity.NO_GRAVITY
                    }
                }
                //点击
                if (!isDrag && System.currentTimeMillis() - downTime < 500) {
                    mCustomTouchListener?.onTap(this)
                }
                this.parent?.requestDisallowInterceptTouchEvent(false)
                mCustomTouchListener?.onTouchUp(this)
                isDrag = false
            }

            MotionEvent.ACTION_CANCEL -> {
                isPressed = false
                isDrag = false
                this.parent?.requestDisallowInterceptTouchEvent(false)
                mCustomTouchListener?.onTouchCancel(this)
            }
        }
        return true
    }

    interface CustomTouchListener {
        fun onTap(view: DragTextView)
        fun onTouchUp(view: DragTextView)
        fun onDrag(view: DragTextView)
        fun onTouchCancel(view: DragTextView)
    }

    fun setCustomTouchListener(customTouchListener: CustomTouchListener) {
        mCustomTouchListener = customTouchListener
    }

    companion object {
        private const val TAG = "DragTextView"
        private const val TOUCH_SLOP = 24
    }
}
