/*
 * Watches every touch while letting children keep them, feeding the events to one GestureDetector
 * built in init. The down event, and the later events of any gesture a child holds, reach the
 * detector through onInterceptTouchEvent. For gestures no child took, the later events reach it
 * through onTouchEvent. A double tap adds a pooled SVGA heart view near the tap point and then
 * calls onDoubleClick, while a confirmed single tap calls onSingleTap. The callbacks read the
 * listener when they fire, so it may be set at any time.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import app.common.ScreenUtils2
import app.resources3.MomentLogs
import app.svga.SvgaPool

/**
 * FrameLayout that watches touches, consuming only those no child takes, playing a heart animation at the point
 * of a double tap and reporting single and double taps to one listener.
 */
class NewDoubleClickLayout : FrameLayout {

    private val TAG = NewDoubleClickLayout::class.java.simpleName
    private var mGestureDetector: GestureDetector? = null
    private var mOnClickListener: DoubleClickListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        mGestureDetector =
            GestureDetector(
                context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        MomentLogs.logger.i(TAG, "onDoubleTap:: ")

                        val x: Float = e.x
                        val y: Float = e.y
                        // The heart is 170dp square, and the margins below place it so the tap
                        // lands 75dp from its left edge and 120dp from its top.
                        val svgLayoutParams = LayoutParams(ScreenUtils2.dpToPx(170f), ScreenUtils2.dpToPx(170f))
                        val layout = IntArray(2)
                        // Both arrays come from this same view, so layout minus preLayout is zero
                        // and each margin reduces to tap minus offset; where 1dp is 2px, a tap at
                        // (300, 400) gives leftMargin 150 and topMargin 160.
                        getLocationOnScreen(layout)
                        val preLayout = IntArray(2)
                        val relativeLayout = this@NewDoubleClickLayout
                        relativeLayout.getLocationOnScreen(preLayout)
                        svgLayoutParams.leftMargin = (layout[0] - preLayout[0] + x - ScreenUtils2.dpToPx(75f)).toInt()
                        svgLayoutParams.topMargin = (layout[1] - preLayout[1] + y - ScreenUtils2.dpToPx(120f)).toInt()
                        val svg = SvgaPool.acquireAndPlay("moment_double_like_love.svga")
                        svg?.apply {
                            layoutParams = svgLayoutParams
                            // A pooled view may still be attached to an earlier parent, and
                            // addView throws IllegalStateException for a child that already has
                            // one.
                            if (parent != null) {
                                val parent = parent as ViewGroup
                                parent.removeView(this)
                            }
                            this@NewDoubleClickLayout.addView(this)
                            // The listener is reached only when the pool returned a view.
                            mOnClickListener?.onDoubleClick(e)
                        }

                        "triggerAnimation svg = $svg"

                        // Returning true reports the double tap as handled to the detector.
                        return true
                    }

                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        MomentLogs.logger.i(TAG, "onSingleTapConfirmed:: ")
                        mOnClickListener?.onSingleTap()
                        // The superclass returns false here.
                        return super.onSingleTapConfirmed(e)
                    }

                })
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        mGestureDetector?.onTouchEvent(ev)
        MomentLogs.logger.i(TAG, "onInterceptTouchEvent:: ")
        // Returning false never steals the gesture from a child, so children still get their
        // touches while the detector watches.
        return false
    }

    /**
     * Reached only when no child took the gesture; the down event was already fed in
     * onInterceptTouchEvent, so only the rest is fed here. Returning true keeps the events coming.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked != MotionEvent.ACTION_DOWN) {
            mGestureDetector?.onTouchEvent(event)
        }
        return true
    }

    /**
     * Takes a DoubleClickListener, so it overloads rather than replaces View's own
     * setOnClickListener.
     */
    fun setOnClickListener(onClickListener: DoubleClickListener) {
        mOnClickListener = onClickListener
    }

    interface DoubleClickListener {
        fun onDoubleClick(e: MotionEvent?)
        fun onSingleTap()
    }

}
