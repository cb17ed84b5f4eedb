/*
 * Adds a view to a parent group, moves it in a straight line from a start point to an end point
 * while its scale pulses and its alpha fades in and out, then removes it again. startAnimation
 * places and attaches the view, then builds a ValueAnimator over PointF values produced by
 * PointEvaluator. updateFloatingPosition copies each frame's value into the view's x and y. That
 * animator plays together with three ObjectAnimators in one AnimatorSet, whose EndListener
 * detaches the view and runs the optional callback.
 */
package app.analytics2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * 在 值动画 根据 插值器 生成的 数值 改变浮窗View的位置
 *
 *
 * 属性动画
 */
class FloatingViewAnimator {
    /**
     * Null until the first call that gets past the early returns; each such call replaces it with
     * a new set.
     */
    var animatorSet: AnimatorSet? = null

    /**
     * 开始动画
     *
     * @param animationView 做动画的 view
     * @param starPosition  开始位置
     * @param endPosition   结束位置
     */
    fun startAnimation(
        group: ViewGroup?,
        animationView: View,
        starPosition: PointF,
        endPosition: PointF,
        duration: Long = 1500,
        callback: (() -> Unit)? = null
    ) {
        // A null group or a non-positive duration returns before the view is positioned or added,
        // so the callback never runs in those cases.
        if (group == null) {
            return
        }

        if (duration <= 0) {
            return
        }

        // The view is positioned before addView, so its first drawn frame is already at the start
        // point.
        animationView.let {
            it.x = starPosition.x
            it.y = starPosition.y
        }
        group.addView(animationView)

        // With start (0,0) and end (100,200), PointEvaluator yields (50,100) at fraction 0.5.
        val animator = ValueAnimator.ofObject(
            PointEvaluator(),
            starPosition,
            endPosition
        )
        animator.interpolator = AccelerateDecelerateInterpolator()
        // The animator duration follows the duration parameter. The set duration below applies it
        // as well.
        animator.duration = duration
        // This listener is what actually moves the view; the ValueAnimator has no property name,
        // so setTarget alone changes nothing on screen.
        animator.addUpdateListener { animation -> updateFloatingPosition(animationView, animation) }
        animator.setTarget(animationView)

        //设置View大小
        val animator2 = ObjectAnimator.ofFloat(animationView, "scaleX", 1.0f, 1.2f, 1.0f)
        // The three keyframes peak midway, so the view grows to 1.2 times its size halfway through
        // and returns to 1.0 at the end.
        val animator3 = ObjectAnimator.ofFloat(animationView, "scaleY", 1.0f, 1.2f, 1.0f)
        // Alpha goes from 0 to 1 and back to 0, so the view is invisible at both ends and fully
        // opaque halfway.
        val animator4 = ObjectAnimator.ofFloat(animationView, "alpha", 0.0f, 1.0f, 0.0f)

        animatorSet = AnimatorSet().apply {
            playTogether(animator2, animator3, animator4, animator)
        }
        // AnimatorSet.setDuration applies to every child, so all four animations run for the given
        // duration together.
        animatorSet?.duration = duration
        // AnimatorSet passes this interpolator on to its child animations.
        animatorSet?.interpolator = AccelerateDecelerateInterpolator()
        animatorSet?.addListener(EndListener(group, animationView, callback))
        animatorSet?.start()
    }

    private class EndListener(
        private val group: ViewGroup,
        private val view: View,
        private val callback: (() -> Unit)? = null
    ) : AnimatorListenerAdapter() {
        /**
         * This runs after the set ends or is cancelled; runCatching swallows any exception, and if
         * removeView throws, the callback is skipped.
         */
        override fun onAnimationEnd(animation: Animator) {
            runCatching {
                group.removeView(view)
                callback?.invoke()
            }
        }
    }

    companion object {
        /**
         * 更新 Point 点
         */
        private fun updateFloatingPosition(animationView: View, animation: ValueAnimator) {
            // The cast holds because the animator's values come from PointEvaluator.
            val point = animation.animatedValue as PointF
            animationView.x = point.x
            animationView.y = point.y
        }
    }

    class PointEvaluator : TypeEvaluator<PointF> {
        /**
         * Linear interpolation per axis; a new PointF is returned each call, so the start and end
         * points are never changed.
         */
        override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
            val point = PointF()
            point.x = startValue.x + fraction * (endValue.x - startValue.x)
            point.y = startValue.y + fraction * (endValue.y - startValue.y)
            return point
        }
    }
}
