/*
 * Adds pinch zoom, two-finger rotation, double-tap zoom and long-press reporting to an ImageView
 * by passing each touch to a scale detector, a rotation detector and a tap detector. The first
 * zoom switches the view to the MATRIX scale type, starting from the current image matrix, and
 * saves the old type. restore puts that type back and clears the zoom; this happens when a pinch
 * ends, on a second double tap and in disenable. gestureMatrix and currentScale hold the zoom
 * between detector calls.
 */
package com.daltavia.business.moment.view.scaleview

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * The moment card's big image: pinch to zoom (and rotate with two fingers when enabled), double tap
 * to zoom in and out, long press to peek. The image springs back when the fingers lift.
 */
class MomentScaleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), RotateListener {

    interface OnLongPressListener {
        fun onLongPressStart()
        fun onLongPressEnd()
    }

    interface OnScaleListener {
        fun onScaleStart(isMoreFinger: Boolean)
        fun onScaleEnd(isMoreFinger: Boolean)
    }

    private var enabledGestures = true
    private var enableDoubleClick = true
    private var enableRotate = true
    private var longPressListener: OnLongPressListener? = null
    private var scaleListener: OnScaleListener? = null
    private var longPressing = false
    private var scaling = false
    private var baseScaleType: ScaleType? = null
    private val gestureMatrix = Matrix()
    private var currentScale = 1f
    private val rotationDetector = RotationGestureDetector(this)

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            startMatrix()
            scaling = true
            scaleListener?.onScaleStart(true)
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The factor is trimmed so the total stays within MIN_SCALE and MAX_SCALE: at 3× with
            // a detector factor of 2, the target of 6 is clamped to 4, and 4/3 is applied.
            val factor = (currentScale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE) / currentScale
            currentScale *= factor
            gestureMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            imageMatrix = gestureMatrix
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (!enableDoubleClick) return false
            // Double-tap zoom is kept after the fingers lift, because only a pinch ends in
            // restore; the next double tap undoes it.
            if (currentScale > 1f) {
                restore()
            } else {
                startMatrix()
                currentScale = DOUBLE_TAP_SCALE
                gestureMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.x, e.y)
                imageMatrix = gestureMatrix
            }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            longPressing = true
            longPressListener?.onLongPressStart()
        }
    })

    fun enable() {
        enabledGestures = true
    }

    fun disenable() {
        enabledGestures = false
        restore()
    }

    fun setIsEnableDoubleClick(enable: Boolean) {
        enableDoubleClick = enable
    }

    fun setIsEnableRotate(enable: Boolean) {
        enableRotate = enable
    }

    fun setOnLongPressListener(listener: OnLongPressListener?) {
        longPressListener = listener
    }

    fun setOnScaleListener(listener: OnScaleListener?) {
        scaleListener = listener
    }

    override fun onRotate(rotateAngle: Float, px: Float, py: Float) {
        // Rotation applies only during a pinch, and restore drops it together with the zoom.
        if (!enableRotate || !scaling) return
        gestureMatrix.postRotate(rotateAngle, px, py)
        imageMatrix = gestureMatrix
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enabledGestures) return super.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        rotationDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // The view returns true for every event so it keeps getting the whole gesture; lifting or
        // cancelling ends both the long press and the pinch.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            if (longPressing) {
                longPressing = false
                longPressListener?.onLongPressEnd()
            }
            if (scaling) {
                scaling = false
                restore()
                scaleListener?.onScaleEnd(true)
            }
        }
        // While pinching, the parent is asked not to intercept, so a scrolling container cannot
        // take the two-finger gesture; it may intercept again once scaling ends.
        parent?.requestDisallowInterceptTouchEvent(scaling)
        return true
    }

    /** Switches to matrix drawing from what the current scale type shows. */
    private fun startMatrix() {
        // If the view is already in matrix mode, for example after a double tap, the current zoom
        // is kept.
        if (scaleType == ScaleType.MATRIX) return
        baseScaleType = scaleType
        // The matrix starts from what the base scale type drew, so the switch does not make the
        // image jump.
        gestureMatrix.set(imageMatrix)
        currentScale = 1f
        scaleType = ScaleType.MATRIX
        imageMatrix = gestureMatrix
    }

    private fun restore() {
        currentScale = 1f
        gestureMatrix.reset()
        // Putting the saved scale type back makes the view draw from it again; with none saved,
        // the scale type is left unchanged.
        baseScaleType?.let { scaleType = it }
        baseScaleType = null
    }

    companion object {
        private const val MIN_SCALE = 1f
        private const val MAX_SCALE = 4f
        private const val DOUBLE_TAP_SCALE = 2f
    }
}
