/*
 * Flies a star bitmap across a parent ViewGroup. startFly adds a temporary 68dp ImageView and
 * moves it along a curve from PointFEvaluator, with x linear and y quadratic in the fraction.
 * updateStarPosition applies each point and fades the view near the end, while a spin plays
 * alongside. The view is removed when the set ends. Only the latest AnimatorSet is kept, so
 * cancelAnimation stops only that one.
 */
package app.animation.star

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.PointF
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import app.util.dpToPx

/**
 * 飞入动画
 */
object StarFlyAnimator {

    private var animatorSet: AnimatorSet? = null

    /**
     * 开启动画
     * @param starPosition 星星的起始位置
     * @param endPosition 星星的结束位置
     */
    fun startFly(
        parent: ViewGroup?,
        starBitmap: Bitmap?,
        starPosition: PointF,
        endPosition: PointF,
        onEnd: (() -> Unit)? = null
    ) {
        // With no bitmap or no parent, nothing is added or animated and onEnd is never called.
        if (starBitmap == null) return
        if (parent == null) return
        val animationView = ImageView(parent.context)
        animationView.layoutParams = ViewGroup.MarginLayoutParams(dpToPx(68), dpToPx(68))
        animationView.setImageBitmap(starBitmap)
        // x and y set the view's top-left corner, so the corner, not the centre, starts at
        // starPosition.
        animationView.x = starPosition.x
        animationView.y = starPosition.y
        parent.addView(animationView)

        val anim =
            ValueAnimator.ofObject(PointFEvaluator(), starPosition, endPosition)
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.duration = 600 // 飞入动画持续时间

        anim.addUpdateListener { animation ->
            updateStarPosition(animationView, animation)
        }
        anim.setTarget(animationView)

        val anim2 =
            ObjectAnimator.ofFloat(animationView, "rotation", 360f, 0f)
        // One repeat plays the 300 ms spin twice, which fills the 600 ms flight.
        anim2.repeatCount = 1
        anim2.duration = 300

        // Any earlier set still running is not cancelled here; cancelAnimation simply can no
        // longer reach it.
        animatorSet = AnimatorSet().apply {
            setTarget(animationView)
        }
        animatorSet?.playTogether(anim, anim2)
        animatorSet?.addListener(object : AnimatorListenerAdapter() {
            // A cancelled AnimatorSet also reports its end, so cancelAnimation removes the view
            // and calls onEnd too.
            override fun onAnimationEnd(animation: Animator) {

                parent.removeView(animationView)

                onEnd?.invoke()

                // This clears the reference after the end, unless a newer set has already
                // replaced it.
                if (animatorSet === animation) resetAnimatorSet()
            }
        })
        animatorSet?.start()
    }

    /**
     * 更新星星位置
     */
    private fun updateStarPosition(animationView: ImageView, animation: ValueAnimator) {
        val point = animation.animatedValue as PointF
        animationView.x = point.x
        animationView.y = point.y
        // Fading starts only past an interpolated fraction of 0.95: at 0.96 alpha is 1 - 0.48 =
        // 0.52, and it ends at 0.5.
        animationView.takeIf { animation.animatedFraction > 0.95 }?.let { imageView ->
            imageView.alpha = 1.0f - animation.animatedFraction / 2
        }
    }

    /**
     * 结束动画
     */
    fun cancelAnimation() {
        animatorSet?.cancel()
        resetAnimatorSet()
    }

    /**
     * 重置动画
     */
    private fun resetAnimatorSet() {
        animatorSet = null
    }


    /**
     * 使用抛物线，而不是使用直线
     */
    private class PointFEvaluator : TypeEvaluator<PointF> {
        override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
            val pointF = PointF()
            pointF.x = startValue.x + fraction * (endValue.x - startValue.x)

            val ha: Float = endValue.y - startValue.y
            // From (0, 0) to (100, 200) at fraction 0.5, x is 50 but y is 0.25 * 200 = 50, so the
            // drop lags the sideways motion.
            pointF.y = startValue.y + fraction * fraction * ha

            return pointF
        }
    }
}
