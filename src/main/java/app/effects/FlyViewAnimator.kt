package app.effects

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.common.ViewLocationHelper

/**
 * Flies a view (already added to the container the rects are measured in) from the centre of one
 * rect to the centre of another, then calls back. The view stays where it lands; the caller
 * removes it.
 */
object FlyViewAnimator {
    private const val DURATION_MS = 600L

    fun flyIn(
        view: View,
        start: ViewLocationHelper.ViewLocationData,
        end: ViewLocationHelper.ViewLocationData,
        onEnd: () -> Unit
    ) {
        // Hidden until measured, so the first frame never shows it at the container's origin.
        view.visibility = View.INVISIBLE
        view.post {
            val startX = start.x + start.width / 2f - view.width / 2f
            val startY = start.y + start.height / 2f - view.height / 2f
            val endX = end.x + end.width / 2f - view.width / 2f
            val endY = end.y + end.height / 2f - view.height / 2f
            view.x = startX
            view.y = startY
            view.visibility = View.VISIBLE
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = DURATION_MS
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    val f = it.animatedValue as Float
                    view.x = startX + (endX - startX) * f
                    view.y = startY + (endY - startY) * f
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        onEnd()
                    }
                })
                start()
            }
        }
    }
}
