/*
 * Runs two Android property animations for a like action: a copy of a start image flies along a
 * random cubic Bézier curve to a target view, then the target does a short shrink-and-return
 * bounce. startFlyAnimation adds the copy to the container and drives it with a ValueAnimator
 * whose BezierEvaluator yields positions that updateFlyPosition applies each frame. When the fly
 * set ends, AnimationEndListener removes the copy, starts startBounceAnimation on the target and
 * calls the optional callback. The singleton holds the latest running fly and bounce sets in two
 * fields and shares one Random for control points.
 */
package com.daltavia.business.moment.utils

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
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.ImageView

import java.util.Random

import kotlin.math.pow

object LikeAnimationUtils {

    /**
     * Holds only the most recent bounce set; it is cleared when that same set ends.
     */
    private var scaleAnimatorSet: AnimatorSet? = null
    private var flyAnimatorSet: AnimatorSet? = null
    /**
     * Shared by every call to randomControlPoint, so successive flights take different curves.
     */
    val random = Random()

    /**
     * Runs on each animation frame: copies the evaluated Bézier point into the view's x and y,
     * fades it in the last tenth of the run and scales it with bounceScale.
     */
    fun updateFlyPosition(imageView: ImageView, animation: ValueAnimator) {
        val point = animation.animatedValue as PointF
        imageView.x = point.x
        imageView.y = point.y
        // Alpha only drops after 90% of the run, from 0.55 at fraction 0.9 to 0.5 at the end.
        if (animation.animatedFraction>0.9){
            imageView.alpha = 1 - animation.animatedFraction / 2
        }
        val scale = bounceScale(animation.animatedFraction)
        imageView.scaleX = scale
        imageView.scaleY = scale
    }

    // 前半段放大到2倍,后半段缩回原大小
    fun bounceScale(faction: Float): Float {
        // For example 0.25 gives 1.5, 0.5 gives 2 and 1.0 gives 1; values outside 0 to 1 are
        // returned unchanged.
        return when {
            faction > 0 && faction < 0.5 -> 1 + 2 * faction
            faction in 0.5..1.0 -> 3 - 2 * faction
            else -> faction
        }
    }


    /**
     * Shrinks the view to 90% on both axes and back over 200 ms per cycle; the default repeatCount
     * of 1 plays the cycle twice.
     */
    fun startBounceAnimation(view: View, repeatCount: Int = 1) {


        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f, 1.0f).apply {
            this.repeatCount = repeatCount
        }

        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f, 1.0f).apply {
            this.repeatCount = repeatCount
        }

        scaleAnimatorSet = AnimatorSet().apply {
            interpolator = AnticipateOvershootInterpolator()
            duration = 200
            playTogether(scaleX, scaleY)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The identity check keeps a set that ends late from clearing a newer one
                    // started since.
                    if (scaleAnimatorSet === animation) scaleAnimatorSet = null
                }
            })
        }
        scaleAnimatorSet?.start()
    }






    fun startFlyAnimation(
        container: ViewGroup?,
        startView: ImageView,
        endView: View,
        listener: (() -> Unit)? = null
    ) {


        // Without a container there is nowhere to add the flying copy, so nothing is animated.
        container ?: return
        val viewGroup = container
        val imageViewStart: ImageView = startView
        val imageViewEnd: View = endView
        val startLocation = IntArray(2)
        val endLocation = IntArray(2)
        imageViewStart.getLocationOnScreen(startLocation)
        imageViewEnd.getLocationOnScreen(endLocation)

        // Offsets centre a start-sized image over the end view; a 60 px wide end view and a 40 px
        // wide start view give x = 10.
        val x = (imageViewEnd.width - imageViewStart.width) / 2.0f
        val y = (imageViewEnd.height - imageViewStart.height) / 2.0f

        val pointStart = PointF(startLocation[0].toFloat(), startLocation[1].toFloat())
        val pointEnd = PointF(endLocation[0] + x, endLocation[1] + y)

        // The flying image is a new ImageView that shares the start view's drawable and layout
        // params, so the start view itself never moves.
        val imageView = ImageView(viewGroup.context)
        imageView.setImageDrawable(imageViewStart.drawable)
        imageView.layoutParams = imageViewStart.layoutParams
        imageView.x = imageViewStart.x
        imageView.y = imageViewStart.y

        viewGroup.addView(imageView)


        // Both control points are drawn anew on each call, so every flight follows a different
        // curve from start to end.
        val valueAnimator = ValueAnimator.ofObject(
            BezierEvaluator(
                    randomControlPoint(1,viewGroup),
                    randomControlPoint(2,viewGroup)
            ),
            pointStart,
            pointEnd
        )

        valueAnimator.apply {
            interpolator = AccelerateDecelerateInterpolator()

            duration = 700
            addUpdateListener{
                updateFlyPosition(imageView,it)
            }
            // Frames are pushed by the update listener, so the target set here is not what moves
            // the view.
            setTarget(imageView)
        }


        // The set is kept in a field until it ends, so only the latest running animation is
        // referenced; earlier ones keep running.
        flyAnimatorSet = AnimatorSet().apply {
            setTarget(imageView)
            play(valueAnimator)
            addListener(AnimationEndListener(viewGroup, imageView, endView,listener))
        }
        flyAnimatorSet?.start()

    }


    /**
     * Places x within 100 px left of the container's horizontal centre and y anywhere in its
     * height; the container must have a positive height, because Random.nextInt rejects a bound of
     * zero.
     */
    fun randomControlPoint(value: Int, viewGroup: ViewGroup): PointF {
        return PointF().apply {
            x = viewGroup.width/2.0f-random.nextInt(100)
            y = random.nextInt( viewGroup.height).toFloat()
        }
    }



    /**
     * Ends one flight: removes the flying copy, bounces the end view and calls the caller's
     * callback last.
     */
    class AnimationEndListener(
            val container: ViewGroup,
            val imageView: ImageView,
            val endView: View,
            val listener: (() -> Unit)? = null
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (flyAnimatorSet === animation) flyAnimatorSet = null
            container.removeView(imageView)
            startBounceAnimation(endView)
            listener?.invoke()
        }
    }

    // 三阶贝塞尔曲线,point01、point02为控制点
    class BezierEvaluator(val point01: PointF, val point02: PointF) :
        TypeEvaluator<PointF> {
        /**
         * Computes the cubic Bézier (1-t)^3 P0 + 3t(1-t)^2 P1 + 3t^2(1-t) P2 + t^3 P3, so fraction
         * 0 gives the start point and 1 the end point; a new PointF is allocated for each frame.
         */
        override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
            val t = 1 - fraction
            val p2 = PointF()
            p2.x = t.toDouble().pow(3.0).toFloat() * startValue.x + 3 * fraction * t.toDouble()
                .pow(2.0)
                .toFloat() * point01.x + 3 * fraction * fraction * t * point02.x + fraction.toDouble()
                .pow(3.0)
                .toFloat() * endValue.x
            p2.y = t.toDouble().pow(3.0).toFloat() * startValue.y + 3 * fraction * t.toDouble()
                .pow(2.0)
                .toFloat() * point01.y + 3 * fraction * fraction * t * point02.y + fraction.toDouble()
                .pow(3.0)
                .toFloat() * endValue.y
            return p2
        }
    }
}
