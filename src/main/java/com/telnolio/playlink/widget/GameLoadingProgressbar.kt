/*
 * Shows a loading percentage by clipping the inflated view_progress view to a rounded rectangle
 * with a 6 dp radius. The rectangle's width is that percentage of the view's width. setProgress
 * applies a value at once. changeProgress runs a 300 ms animation that moves one
 * RoundedProgressOutline's percent from a start value to an end value on each frame. Both methods
 * cap values above 100 at 100.
 */
package com.telnolio.playlink.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Outline
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.telnolio.playlink.R

@Keep
class GameLoadingProgressbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var progress: Int = 0
    private lateinit var viewProgress: View

    fun progress(): Int = progress

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.layout_game_loading_progressbar, this, true)
        viewProgress = findViewById<View>(R.id.view_progress)
        // The bar starts clipped to zero width, so nothing of the fill shows.
        setProgress(0)
    }

    init {
        init()
    }

    // 按百分比裁剪进度条的圆角轮廓
    inner class RoundedProgressOutline(start: Int) : ViewOutlineProvider() {
        /**
         * A percentage of the view width, normally 0 to 100.
         */
        var percent: Float = start.toFloat()

        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, ((percent / 100.0f) * view.getWidth()).toInt(), view.getHeight(), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0f, Resources.getSystem().getDisplayMetrics()))
        }
    }

    fun setProgress(progress: Int) {
        var i2 = progress
        if (progress > 100) {
            i2 = 100
        }
        this.progress = i2
        viewProgress.setOutlineProvider(object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // For example, progress 40 on a 300 px wide view gives a 120 px wide rounded
                // rectangle.
                outline.setRoundRect(0, 0, (((if (this@GameLoadingProgressbar.progress <= 100) this@GameLoadingProgressbar.progress else 100).toFloat() / 100.0f) * view.getWidth()).toInt(), view.getHeight(), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0f, Resources.getSystem().getDisplayMetrics()))
            }
        })
        viewProgress.setClipToOutline(true)
    }

    fun changeProgress(range: Int, progress: Int, listener: Animator.AnimatorListener) {
        val start = if (range > 100) 100 else range
        val end = if (progress > 100) 100 else progress
        // The target is stored before the animation runs, so progress() already returns the end
        // value during the animation.
        this.progress = end
        val viewPropertyAnimatorAnimate = viewProgress.animate()
        // The alpha animation to 1 sets the 300 ms run. The bar's width changes only in the update
        // listener.
        val duration = viewPropertyAnimatorAnimate.alpha(1.0f).setDuration(300L)
        duration.setListener(listener)
        val roundedProgressOutline = RoundedProgressOutline(start)
        duration.setUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // For example, start 20 and end 80 at fraction 0.5 gives 50 percent.
                roundedProgressOutline.percent = (end - start) * animation.getAnimatedFraction() + start
                // The provider is set again on every frame so the outline is rebuilt from the new
                // percent.
                viewProgress.setOutlineProvider(roundedProgressOutline)
                viewProgress.setClipToOutline(true)
            }
        })
        duration.start()
    }
}
