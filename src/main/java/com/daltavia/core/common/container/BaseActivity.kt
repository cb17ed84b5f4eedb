/*
 * Activity base that reports page views and time on screen to the MomentTracker when a subclass
 * opts in through AutoTrackable. onResume restarts the duration timer and sends an AppPageView
 * event. onPause records the elapsed time and sends it with the page name as the title. Both
 * events need a non-blank name, but the timer reset does not.
 */
package com.daltavia.core.common.container

import androidx.appcompat.app.AppCompatActivity
import app.tracking3.DurationEvent
import app.tracking3.TrackEvent
import app.moment.tracking.MomentTracker
import app.core2.CoreHolder as CoreAccess
import app.services.ServiceLocator
import java.util.concurrent.TimeUnit

open class BaseActivity : AppCompatActivity(), AutoTrackable {

    private val TAG = javaClass.simpleName

    // container exposure duration
    private val internalDurationEvent = DurationEvent(
        name = "screen_stay_duration", durationProp = "duration",
        unit = TimeUnit.SECONDS.toMillis(1)
    )

    override fun onPause() {
        super.onPause()
        // When the tracker service is missing, no event is sent, but the log line below still
        // runs.
        if (autoTrackExposeDuration() && !name.isNullOrBlank()) {
            ServiceLocator.getService(MomentTracker::class.java)?.apply {
                val durationEvent = internalDurationEvent.recordDuration()
                durationEvent.put(key = "\$title", value = name)
                track(event = durationEvent)
            }
            CoreAccess.getCoreModule().i(
                TAG,
                "onPause :: track expose duration(BaseActivity) : duration = ${internalDurationEvent.recordedDuration}s"
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // reset count
        if (autoTrackExposeDuration()) {
            // Restarted on every resume, so each visible stretch is timed from zero. This pairs
            // with the recordDuration call in onPause.
            internalDurationEvent.resetTimer()
        }

        // track container view
        if (autoTrackExpose() && !name.isNullOrBlank()) {
            ServiceLocator.getService(MomentTracker::class.java)?.apply {
                track(event = TrackEvent("AppPageView").apply {
                    put(key = "\$title", value = name)
                })
            }
        }
    }
}
