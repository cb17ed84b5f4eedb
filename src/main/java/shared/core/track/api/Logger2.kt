package shared.core.track.api

import app.moment.tracking.MomentTracker
import app.services.ServiceLocator
import app.tracking3.TrackEvent

/**
 * The moment screens' event reporter: each event goes to the app's analytics service, as
 * TrackerFacade sends its own; with no service registered the event is dropped.
 */
object Logger2 {

    @JvmStatic
    fun track(event: TrackEvent?) {
        event ?: return
        ServiceLocator.getService(MomentTracker::class.java)?.track(event)
    }

    /** A recommendation event (browse time of a recommended item) goes the same way. */
    @JvmStatic
    fun trackRecommend(event: TrackEvent?) = track(event)
}
