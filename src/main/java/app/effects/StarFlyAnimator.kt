package app.effects

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.PointFEvaluator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * Flies a view (a reward number, a coin) inside a container from one point to another, then
 * takes it out of the container again. Points are in the container's coordinates and place the
 * view's top-left corner.
 */
class StarFlyAnimator {

    private var animator: ValueAnimator? = null

    fun play(
        container: ViewGroup,
        target: View,
        startPoint: PointF,
        endPoint: PointF,
        callback: () -> Unit
    ) {
        (target.parent as? ViewGroup)?.removeView(target)
        container.addView(target)
        target.x = startPoint.x
        target.y = startPoint.y
        val anim = ValueAnimator.ofObject(PointFEvaluator(), startPoint, endPoint)
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.duration = 600
        anim.addUpdateListener { animation ->
            val point = animation.animatedValue as PointF
            target.x = point.x
            target.y = point.y
        }
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                container.removeView(target)
                callback()
            }
        })
        animator = anim
        anim.start()
    }

    fun cancel() {
        animator?.cancel()
        animator = null
    }
}
