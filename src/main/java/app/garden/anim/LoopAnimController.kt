/*
 * Runs a bounce and a pulsing scale animation on views, repeating every two seconds while the
 * owner is at least STARTED, with one job per view in each of two maps. Starting an animation on a
 * view first cancels that view's previous job of the same kind. The completion handler removes the
 * map entry only if it still holds that same job, so an old job finishing cannot evict the newer
 * one that replaced it. cancelAll stops every job and empties both maps.
 */
package app.garden.anim

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.coroutine2.launchCoroutine
import app.log4.Logger2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class LoopAnimController {
    /**
     * Both maps are keyed by view, so one view can run a bounce job and a scale job at the same
     * time.
     */
    private val downUpJobs = mutableMapOf<View, Job>()
    private val scaleJobs = mutableMapOf<View, Job>()

    fun startScaleAnim(owner: LifecycleOwner, animView: View) {
        stopScaleAnim(animView)
        val job = owner.lifecycleScope.launchCoroutine {
            // repeatOnLifecycle cancels the loop when the owner drops below STARTED and restarts
            // it on return, so the animation pauses while hidden.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                while (isActive) {
                    ViewAnimations.playPulseScale(animView).start()
                    delay(2000)
                }
            }
        }
        scaleJobs[animView] = job
        job.invokeOnCompletion {
            if (scaleJobs[animView] == job) {
                scaleJobs.remove(animView)
            }
        }
    }

    fun stopScaleAnim(animView: View) {
        scaleJobs[animView]?.cancel()
        scaleJobs.remove(animView)
    }


    fun stopDownUpAnim(animView: View) {
        val job = downUpJobs[animView]
        job?.cancel()
        downUpJobs.remove(animView)
        Logger2.debug("TAG-hh", "stopDownUpAnim: job=$job")
    }

    fun cancelAll() {
        try {
            downUpJobs.forEach { (t, u) ->
                u.cancel()
            }
            downUpJobs.clear()
            scaleJobs.forEach { (t, u) ->
                u.cancel()
            }
            scaleJobs.clear()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun startDownUpAnim(owner: LifecycleOwner, animView: View) {
        stopDownUpAnim(animView)
        val job = owner.lifecycleScope.launchCoroutine {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                while (isActive) {
                    ViewAnimations.playBounce(animView).start()
                    delay(2000)
                }
            }
        }
        this.downUpJobs[animView] = job
        Logger2.debug("TAG-hh", "put map: job=${downUpJobs[animView]}")
        job.invokeOnCompletion {
            if (downUpJobs[animView] == job) {
                val job = downUpJobs.remove(animView)
                Logger2.debug("TAG-hh", "invokeOnCompletion: job=$job")
            }
        }
    }


    // The room reward's tips bubble bobs up and down; its claim button pulses.
    fun startTipsAnim(owner: LifecycleOwner, animView: View) = startDownUpAnim(owner, animView)

    fun stopTipsAnim(animView: View) = stopDownUpAnim(animView)

    /**
     * Tips use the bounce loop and buttons use the scale loop, so stopping a tips animation never
     * touches a running button pulse.
     */
    fun startButtonAnim(owner: LifecycleOwner, animView: View) = startScaleAnim(owner, animView)

    fun stopButtonAnim(animView: View) = stopScaleAnim(animView)
}
