// Stand-in for SVGAPlayer's animation view: plays the frames of the SVGADrawable it shows at the
// movie's frame rate, for `loops` rounds (0 or less: endlessly) (SVGAPlayer is not served by the
// registry).
package com.opensource.svgaplayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.opensource.svgaplayer.utils.SVGARange

/**
 * This stub ignores layout XML attributes such as source, autoPlay and loopCount, which
 * SVGAPlayer's view reads in its constructor.
 */
open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    var loops = 0
    var clearsAfterStop = true
    var clearsAfterDetached = true
    var callback: SVGACallback? = null
    var fillMode = FillMode.Forward

    enum class FillMode { Backward, Forward }

    var isAnimating = false
        private set

    private var animator: ValueAnimator? = null

    fun setVideoItem(videoItem: SVGAVideoEntity?, dynamicItem: SVGADynamicEntity? = null) {
        if (videoItem == null) {
            setImageDrawable(null)
            return
        }
        setImageDrawable(SVGADrawable(videoItem, dynamicItem ?: SVGADynamicEntity()))
    }

    fun startAnimation() = startAnimation(null, false)

    /** Plays the frames of [range] (all frames when null), backwards when [reverse] is set. */
    fun startAnimation(range: SVGARange?, reverse: Boolean = false) {
        val drawable = drawable as? SVGADrawable ?: return
        val frames = drawable.videoItem.frames
        if (frames <= 0) return
        stopAnimation(false)
        val first = (range?.location ?: 0).coerceIn(0, frames - 1)
        val last = (if (range == null) frames - 1 else first + range.length - 1).coerceIn(first, frames - 1)
        drawable.cleared = false
        val fps = drawable.videoItem.FPS.takeIf { it > 0 } ?: 20
        val animator = if (reverse) ValueAnimator.ofInt(last, first) else ValueAnimator.ofInt(first, last)
        animator.interpolator = LinearInterpolator()
        // SVGAPlayer divides this by the system animator duration scale to keep the movie's speed;
        // this stub does not, so changing that scale changes playback speed.
        animator.duration = (last - first + 1) * 1000L / fps
        animator.repeatCount = if (loops <= 0) ValueAnimator.INFINITE else loops - 1
        animator.addUpdateListener {
            val frame = it.animatedValue as Int
            drawable.currentFrame = frame
            callback?.onStep(frame, (frame + 1).toDouble() / frames)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            private var canceled = false

            override fun onAnimationRepeat(animation: Animator) {
                callback?.onRepeat()
            }

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
                if (canceled) return
                if (clearsAfterStop) {
                    drawable.cleared = true
                } else if (fillMode == FillMode.Backward) {
                    drawable.currentFrame = first
                }
                callback?.onFinished()
            }
        })
        this.animator = animator
        isAnimating = true
        animator.start()
    }

    /** Shows [frame]; with [andPlay] playback continues from there. */
    fun stepToFrame(frame: Int, andPlay: Boolean) {
        val drawable = drawable as? SVGADrawable ?: return
        val frames = drawable.videoItem.frames
        if (frames <= 0) return
        stopAnimation(false)
        val target = frame.coerceIn(0, frames - 1)
        drawable.cleared = false
        drawable.currentFrame = target
        if (andPlay) startAnimation(SVGARange(target, frames - target), false)
    }

    /** Shows the frame at [percentage] (0.0 to 1.0) of the movie; with [andPlay] playback continues. */
    fun stepToPercentage(percentage: Double, andPlay: Boolean) {
        val drawable = drawable as? SVGADrawable ?: return
        val frames = drawable.videoItem.frames
        if (frames <= 0) return
        stepToFrame((frames * percentage).toInt().coerceAtMost(frames - 1), andPlay)
    }

    fun pauseAnimation() {
        stopAnimation(false)
        callback?.onPause()
    }

    fun stopAnimation() {
        stopAnimation(clearsAfterStop)
    }

    fun stopAnimation(clear: Boolean) {
        animator?.let {
            it.removeAllUpdateListeners()
            it.cancel()
            it.removeAllListeners()
        }
        animator = null
        isAnimating = false
        if (clear) (drawable as? SVGADrawable)?.cleared = true
    }

    /** Stops playing and clears what is shown. */
    fun clear() {
        // SVGAPlayer's clear also removes the drawable from the view; this stub keeps it, so
        // startAnimation can replay the movie without a new setVideoItem.
        stopAnimation(true)
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation(clearsAfterDetached)
    }
}
