/*
 * Splits each gesture between two handlers that share downX, downY and dragging.
 * onInterceptTouchEvent records the press and claims the gesture once a mostly downward move
 * passes the touch slop. onTouchEvent then moves and scales targetView and fades this layout's
 * background. On release, the close or the roll-back runs as one 200 ms interpolation from the
 * current transform. No drag starts until setupFromImageView supplies a target, and with zero
 * from-sizes the close falls back to a fixed scale and the current offset.
 */
package com.daltavia.photo.album.dragclose

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import drag.OnDragCloseListener
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * A page that closes by dragging its content down: the content follows the finger and shrinks,
 * the background fades; released past a quarter of the height it shrinks into the rectangle it
 * was opened from ([setupFromImageView]) and the listener finishes the page, otherwise it rolls
 * back. No drag starts while the listener says the content needs the touches.
 */
class QDragRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var listener: OnDragCloseListener? = null
    private var targetView: View? = null
    private var fromX = 0
    private var fromY = 0
    private var fromWidth = 0
    private var fromHeight = 0
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    fun setOnDragCloseListener(listener: OnDragCloseListener?) {
        this.listener = listener
    }

    /** The content to drag and the on-screen rectangle (the tapped thumbnail) it came from. */
    fun setupFromImageView(fromX: Int, fromY: Int, fromWidth: Int, fromHeight: Int, targetView: View) {
        this.fromX = fromX
        this.fromY = fromY
        this.fromWidth = fromWidth
        this.fromHeight = fromHeight
        this.targetView = targetView
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.rawY - downY
                val dx = ev.rawX - downX
                // Claims only a drag that is downward and steeper than wide. With a slop of 24, dy
                // 30 and dx 10 intercepts, while dy 30 with dx 40, or any upward move, passes
                // through to the children.
                if (targetView != null && listener?.contentViewNeedTouchEvent() != true &&
                    dy > touchSlop && dy > abs(dx)
                ) {
                    dragging = true
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragging) return super.onTouchEvent(event)
        val target = targetView ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val dy = max(0f, event.rawY - downY)
                val dx = event.rawX - downX
                // Shrinks in proportion to drag distance, floored at half size: with height 2000,
                // dy 500 gives 0.75 and any dy from 1000 on gives 0.5. max(1, height) keeps the
                // divisor above zero.
                val scale = 1f - min(0.5f, dy / max(1, height))
                target.translationX = dx
                target.translationY = dy
                target.scaleX = scale
                target.scaleY = scale
                // Background alpha follows the scale, so at 0.75 it is 191 of 255.
                background?.alpha = (255 * scale).toInt()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // With height 2000, a release under 500 pixels of drag rolls back and one beyond
                // it closes.
                if (target.translationY > height / 4f) close(target) else rollBack(target)
            }
        }
        return true
    }

    private fun close(target: View) {
        listener?.onCloseAnimationStart()
        // Ends at the thumbnail's size relative to the content: fromWidth 200 over a 1000-wide
        // target gives 0.2. Without either width it shrinks to 0.3.
        val endScale = if (fromWidth > 0 && target.width > 0) fromWidth.toFloat() / target.width else 0.3f
        // Offsets that bring the content's centre onto the thumbnail's centre, taking fromX, fromY
        // and target.left, target.top as one coordinate space. Without a size, the current offset
        // is kept.
        val endX = if (fromWidth > 0) fromX + fromWidth / 2f - (target.left + target.width / 2f) else target.translationX
        val endY = if (fromHeight > 0) fromY + fromHeight / 2f - (target.top + target.height / 2f) else target.translationY
        animate(target, endX, endY, endScale, 0) { listener?.onCloseAnimationEnd() }
    }

    private fun rollBack(target: View) {
        animate(target, 0f, 0f, 1f, 255) { listener?.onRollBackToNormalAnimationEnd() }
    }

    /**
     * Moves translation, scale and background alpha linearly from their values at release to the
     * targets over 200 ms, then calls end once the animator finishes.
     */
    private fun animate(target: View, toX: Float, toY: Float, toScale: Float, toAlpha: Int, end: () -> Unit) {
        val startX = target.translationX
        val startY = target.translationY
        val startScale = target.scaleX
        // With no background, the start alpha is taken as 255 and the alpha writes are skipped.
        val startAlpha = background?.alpha ?: 255
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            addUpdateListener {
                val f = it.animatedValue as Float
                target.translationX = startX + (toX - startX) * f
                target.translationY = startY + (toY - startY) * f
                target.scaleX = startScale + (toScale - startScale) * f
                target.scaleY = target.scaleX
                background?.alpha = (startAlpha + (toAlpha - startAlpha) * f).toInt()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = end()
            })
            start()
        }
    }
}
