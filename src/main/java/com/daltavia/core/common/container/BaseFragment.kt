package com.daltavia.core.common.container

import androidx.fragment.app.Fragment

import app.lib.core.analytics.AnalyticsManager
import app.lib.core.analytics.event.AnalyticsParams
import app.lib.core.analytics.event.DurationEvent
import app.lib.core.analytics.tracker.AnalyticsTracker
import app.lib.core.analytics.tracker.service.AnalyticsTrackerImpl
import app.lib.core.base.Logger
import app.lib.core.base.track.AutoTrackable

import java.util.concurrent.TimeUnit

/**
 * Fragment 基类，集成基本方法
 */
open class BaseFragment : Fragment(), AutoTrackable {

    private val TAG = javaClass.simpleName

    /**
     * One event object is reused across pauses and resumes, so each stay is measured from the
     * latest start() to the next stop().
     */
    private val internalDurationEvent = DurationEvent(
        eventName = "screen_stay_duration",
        property = "duration",
        expireDuration = TimeUnit.SECONDS.toMillis(1),
    )

    override fun onPause() {
        super.onPause()

        // A blank or null page name skips tracking, so an unnamed fragment reports nothing.
        if (autoTrackExposeDuration() && getName()?.isNotBlank() == true) {
            val tracker: AnalyticsTracker? =
                AnalyticsManager.getService(AnalyticsTrackerImpl::class.java)

            // stop() runs before the event is sent, so the tracked duration covers this visible
            // period only.
            tracker?.track(internalDurationEvent.also {
                it.stop()
                it["\$title"] = getName()
            })

            Logger.getInstance()
                .info(TAG, "onPause :: track expose duration(BaseFragment) : duration = " + "${internalDurationEvent.getDuration()}s")
        }
    }

    override fun onResume() {
        super.onResume()

        // The timer starts on every resume, even when the page has no name; onPause applies the
        // name check before sending.
        if (autoTrackExposeDuration()) {
            internalDurationEvent.start()
        }

        // The page view is sent on each resume, so coming back to the fragment counts again.
        if (autoTrackExpose() && getName()?.isNotBlank() == true) {
            val tracker: AnalyticsTracker? =
                AnalyticsManager.getService(AnalyticsTrackerImpl::class.java)

            tracker?.track(AnalyticsParams("AppPageView").also {
                it["\$title"] = getName()
            })
        }
    }

}
