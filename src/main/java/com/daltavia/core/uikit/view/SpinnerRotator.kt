/*
 * Spins a view without end by running a linear, infinitely repeating 0 to 360 integer animator and
 * adding a saved offset to each value. start builds the animator on first use, stop either keeps
 * the angle as the new offset or resets it to zero, and release drops the animator and the view.
 * The running flag gates start, stop and each update.
 */
package com.daltavia.core.uikit.view

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 控制【view】旋转动画
 */
class SpinnerRotator(
    var animatedView: View?
) : ValueAnimator.AnimatorUpdateListener {

    private var animator: ValueAnimator? = null
    /**
     * Milliseconds per full turn, 18000 by default; it is read only when initAnimator builds the
     * animator.
     */
    private var duration: Long = 1000 * 18
    private var rotationOffset: Int = 0
    private var currentRotation: Int = 0

    private var running: Boolean = false

    fun start() {
        if (running) {
            return
        }
        if (animator == null) {
            initAnimator()
        }
        animator?.start()
        running = true
    }

    fun stop(force: Boolean = false) {
        if (animator == null || animatedView == null || !running) {
            return
        }
        animator?.cancel()
        if (force) {
            animatedView?.rotation = 0f
            resetRotation()
        } else {
            // A restarted animator counts from 0 again, so keeping the angle as the offset makes a
            // stop at 90 resume from 90.
            rotationOffset = currentRotation
            animatedView?.rotation = currentRotation.toFloat()
        }
        running = false
    }

    fun resetRotation() {
        currentRotation = 0
        rotationOffset = 0
    }

    fun setRotateDuration(duration: Long) {
        this.duration = duration
    }

    fun release() {
        animator?.run {
            cancel()
            removeAllUpdateListeners()
        }
        animator = null
        animatedView = null
        running = false
    }

    fun initAnimator() {
        animator = ValueAnimator.ofInt(0, 360).apply {
            interpolator = LinearInterpolator()
            setDuration(duration)
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(this@SpinnerRotator)
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!running) {
            return
        }
        val animationValue = animation.animatedValue
        // The sum can pass 360: an offset of 300 plus a value of 200 gives 500, which the view
        // shows as 140 degrees.
        currentRotation = (animationValue as Int) + rotationOffset
        animatedView?.rotation = currentRotation.toFloat()
    }
}
