package shared.lib.core.widget.anim

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * Turns a loading mark round and round: [start] shows the view and starts (or resumes) the turn,
 * [setAnimating] false or [stop] pauses it, [release] ends it. The masked-ball music panel names
 * them [setPaused] (true pauses, false turns on again) and [cancel].
 */
class LoadingAnimator(private val view: View?) {

    private var duration = 1000L
    private var animator: ObjectAnimator? = null

    fun setDuration(ms: Long) {
        duration = ms
        animator?.duration = ms
    }

    fun setDuration(ms: Int) = setDuration(ms.toLong())

    fun start() {
        val target = view ?: return
        target.visibility = View.VISIBLE
        val running = animator ?: ObjectAnimator.ofFloat(target, View.ROTATION, 0f, 360f).apply {
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            duration = this@LoadingAnimator.duration
        }.also { animator = it }
        if (running.isPaused) running.resume() else if (!running.isStarted) running.start()
    }

    /** Pauses the turn ([animating] false); true turns it on again. */
    fun setAnimating(animating: Boolean) {
        if (animating) start() else animator?.pause()
    }

    fun stop(animating: Boolean) = setAnimating(animating)

    fun release() {
        animator?.cancel()
        animator = null
        view?.rotation = 0f
    }

    fun setPaused(paused: Boolean) = setAnimating(!paused)

    fun cancel() = release()
}
