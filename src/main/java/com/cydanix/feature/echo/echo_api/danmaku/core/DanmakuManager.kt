package com.cydanix.feature.echo.echo_api.danmaku.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import kotlin.random.Random

/**
 * Moves danmaku across a container, right to left, one line each, as many lines as the
 * container's height holds. The views come from [factory] and are reused once they have left.
 */
class DanmakuManager(
    private val context: Context,
    private var container: FrameLayout?,
    private val factory: DanmakuCreatorFactory<out IDanmakuView<*>>
) {

    /** Makes the view for a danmaku. */
    interface DanmakuCreatorFactory<T> {
        fun create(): T
    }

    /** How long a danmaku takes to cross, how many may cross at once and how tall a line is. */
    class Config {
        var duration: Int = 10_000
            private set
        var maxCount: Int = 50
            private set
        var lineHeight: Int = 100
            private set

        fun setDuration(duration: Int) = apply { this.duration = duration }
        fun setStayDuration(duration: Int) = setDuration(duration)
        fun setMaxCount(maxCount: Int) = apply { this.maxCount = maxCount }
        fun setLineHeight(lineHeight: Int) = apply { this.lineHeight = lineHeight }
    }

    private val config = Config()
    private val pool = ArrayList<IDanmakuView<*>>()
    private val running = LinkedHashMap<IDanmakuView<*>, ValueAnimator>()
    private var linesListener: DanmakuListener<Int>? = null
    private var nextLine = 0

    fun getConfig(): Config = config

    /** Reports how many lines fit, as soon as the container has been laid out. */
    fun setOnLinesListener(listener: DanmakuListener<Int>?) {
        linesListener = listener
        val view = container ?: return
        if (view.height > 0) {
            listener?.onResult(lineCount())
        } else {
            view.post { if (linesListener === listener) listener?.onResult(lineCount()) }
        }
    }

    private fun lineCount(): Int = ((container?.height ?: 0) / config.lineHeight.coerceAtLeast(1)).coerceAtLeast(1)

    /** Sends [data] across the next line; dropped when [Config.maxCount] danmaku already run. */
    @Suppress("UNCHECKED_CAST")
    fun addDanmaku(data: DanmakuData) {
        val parent = container ?: return
        if (running.size >= config.maxCount) return
        val view = (if (pool.isEmpty()) factory.create() else pool.removeAt(pool.size - 1)) as IDanmakuView<DanmakuData>
        view.setDanmaku(data)
        val line = nextLine % lineCount()
        nextLine = line + 1
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, config.lineHeight)
        params.topMargin = line * config.lineHeight
        parent.addView(view, params)
        val from = parent.width.toFloat()
        val to = -view.getTextLength().toFloat()
        view.translationX = from
        val animator = ValueAnimator.ofFloat(from, to).setDuration(config.duration.toLong())
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { view.translationX = it.animatedValue as Float }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                view.dispatchEnter()
            }

            override fun onAnimationEnd(animation: Animator) {
                if (running.remove(view) != null) recycle(view)
            }
        })
        running[view] = animator
        animator.start()
    }

    private fun recycle(view: IDanmakuView<*>) {
        view.dispatchExit()
        (view.parent as? ViewGroup)?.removeView(view)
        view.restore()
        view.visibility = View.VISIBLE
        pool.add(view)
    }

    /** Takes every running danmaku off the screen. */
    fun clear() {
        val views = running.keys.toList()
        val animators = running.values.toList()
        running.clear()
        animators.forEach { it.cancel() }
        views.forEach { recycle(it) }
    }

    /** Stops everything and lets go of the container and the views. */
    fun release() {
        clear()
        pool.clear()
        linesListener = null
        container = null
    }

    companion object {
        /**
         * [count] different random percentages (0 to 99): where in a danmaku's stay each of
         * [count] danmaku starts, so that they do not all start together.
         */
        @JvmStatic
        fun getRandInts(count: Int): IntArray {
            val values = (0 until 100).toMutableList()
            values.shuffle(Random)
            return IntArray(count) { values[it % values.size] }
        }
    }
}
