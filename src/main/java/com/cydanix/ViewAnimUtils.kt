package com.cydanix

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View

/**
 * Fades a view in (shown, alpha 0 to 1) or out (alpha to 0, then gone).
 */
object ViewAnimUtils {
    private const val FADE_DURATION = 300L

    @JvmStatic
    fun fadeIn(view: View?) {
        view ?: return
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(FADE_DURATION).start()
    }

    @JvmStatic
    fun fadeOut(view: View?) {
        view ?: return
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction {
            view.visibility = View.GONE
        }.start()
    }

    /**
     * An ObjectAnimator on one float property of target, through values, not yet started. A null
     * listener or interpolator leaves the animator's own.
     */
    @JvmStatic
    fun createAnimator(
        target: View,
        propertyName: String,
        repeatCount: Int,
        listener: Animator.AnimatorListener?,
        duration: Long,
        interpolator: TimeInterpolator?,
        vararg values: Float
    ): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(target, propertyName, *values)
        animator.repeatCount = repeatCount
        animator.duration = duration
        interpolator?.let { animator.interpolator = it }
        listener?.let { animator.addListener(it) }
        return animator
    }
}
