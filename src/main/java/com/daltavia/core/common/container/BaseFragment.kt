/*
 * Base fragment that reports screen analytics through a MomentTracker fetched from ServiceLocator.
 * onResume restarts the stay timer and sends an AppPageView event. onPause records the elapsed
 * time into the duration event and sends it. Both events carry the fragment's name as $title, and
 * each is sent only when name is non-blank and the matching auto-track flag is on.
 */
package com.daltavia.core.common.container

import androidx.fragment.app.Fragment

import app.tracking3.DurationEvent
import app.tracking3.TrackEvent
import app.moment.tracking.MomentTracker
import app.core2.CoreHolder as CoreAccess
import app.services.ServiceLocator

import java.util.concurrent.TimeUnit

/**
 * Fragment 基类，集成基本方法
 */
open class BaseFragment : Fragment(), AutoTrackable {

    private val TAG = javaClass.simpleName

    private val internalDurationEvent = DurationEvent(
        name = "screen_stay_duration",
        durationProp = "duration",
        unit = TimeUnit.SECONDS.toMillis(1),
    )

    override fun onPause() {
        super.onPause()

        if (autoTrackExposeDuration() && name?.isNotBlank() == true) {
            val tracker: MomentTracker? =
                ServiceLocator.getService(MomentTracker::class.java)

            // recordDuration yields the event with the elapsed time, and the title is added before
            // tracking; a null tracker skips the send.
            tracker?.track(internalDurationEvent.recordDuration().also {
                it.put("\$title", name)
            })

            CoreAccess.getCoreModule()
                .i(TAG, "onPause :: track expose duration(BaseFragment) : duration = " + "${internalDurationEvent.recordedDuration}s")
        }
    }

    override fun onResume() {
        super.onResume()

        // The timer restarts whatever the name, so the duration sent in onPause counts only time
        // since the latest resume.
        if (autoTrackExposeDuration()) {
            internalDurationEvent.resetTimer()
        }

        if (autoTrackExpose() && name?.isNotBlank() == true) {
            val tracker: MomentTracker? =
                ServiceLocator.getService(MomentTracker::class.java)

            tracker?.track(TrackEvent("AppPageView").also {
                it.put("\$title", name)
            })
        }
    }

}
