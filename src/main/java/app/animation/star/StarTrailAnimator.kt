/*
 * Moves a star bitmap between two points inside a parent ViewGroup while shrinking it. startTrail
 * adds a temporary 68dp ImageView and plays a single 600 ms position animation in an AnimatorSet.
 * PointFEvaluator yields each point, with x linear and y quadratic in the fraction.
 * updateStarPosition applies that point, fades the view near the end and sets its scale through
 * calculateFaction. Only the latest set is tracked, and cancelAnimation stops that one.
 */
package app.animation.star

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.PointF
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import app.util.dpToPx

/**
 * 拖尾动画
 */
object StarTrailAnimator {


    /**
     * Only the latest trail is tracked. The end listener clears this field when the ending set
     * is still the tracked one.
     */
    private var animatorSet: AnimatorSet? = null


    /**
     * 开启动画
     * @param starPosition 星星的起始位置
     * @param endPosition 星星的结束位置
     */
    fun startTrail(
        parent: ViewGroup?,
        starBitmap: Bitmap?,
        starPosition: PointF,
        endPosition: PointF,
        onEnd: (() -> Unit)? = null
    ) {
        // With no bitmap or no parent, nothing runs and onEnd is not called.
        if (starBitmap == null) return
        if (parent == null) return
        val animationView = ImageView(parent.context)
        animationView.layoutParams = ViewGroup.MarginLayoutParams(dpToPx(68), dpToPx(68))
        animationView.setImageBitmap(starBitmap)
        animationView.x = starPosition.x
        animationView.y = starPosition.y
        parent.addView(animationView)

        val anim =
            ValueAnimator.ofObject(PointFEvaluator(), starPosition, endPosition)
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.duration = 600 // 动画持续时间

        anim.addUpdateListener { animation ->
            updateStarPosition(animationView, animation)
        }
        anim.setTarget(animationView)


        animatorSet = AnimatorSet().apply {
            setTarget(animationView)
        }
        animatorSet?.play(anim)
        animatorSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {

                parent.removeView(animationView)
                // The field is cleared before onEnd runs, so a trail started from onEnd stays
                // tracked.
                if (animatorSet === animation) animatorSet = null

                onEnd?.invoke()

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
        // As in the flight, alpha changes only past 0.95, dropping to about 0.5.
        animationView.takeIf { animation.animatedFraction > 0.95 }?.let { imageView ->
            imageView.alpha = 1.0f - animation.animatedFraction / 2
        }
        // The scale follows the interpolated fraction and shrinks the star from about 3 times its
        // size down to 1.
        val scale = calculateFaction(animation.animatedFraction)

        animationView.scaleX = scale
        animationView.scaleY = scale
    }

    /**
     * 取消动画
     */
    fun cancelAnimation() {
        // cancel still delivers onAnimationEnd, so the view is removed and onEnd called before the
        // field is cleared here.
        animatorSet?.cancel()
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
            // y grows with the square of the fraction: at 0.3 the view has covered 9% of the
            // vertical distance and 30% of the horizontal.
            pointF.y = startValue.y + fraction * fraction * ha

            return pointF
        }
    }


    /**
     * For a fraction above 0 and up to 1, both branches give 3 - 2f: 0.2 gives 2.6, 0.5 gives 2.0
     * and 1.0 gives 1.0. Exactly 0 falls through and returns 0, so an update at fraction 0 sets
     * scale 0.
     */
    private fun calculateFaction(faction: Float): Float {
        return if (faction > 0f && faction < 0.3) {
            3 - faction * 2
        } else if (0.3 <= faction && faction <= 1) {
            -faction * 2 + 3
        } else faction
    }
}
