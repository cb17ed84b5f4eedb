/*
 * Forwards each non-null event to the MomentTracker looked up from ServiceLocator on every read;
 * when that lookup returns null, the event is dropped.
 */
package app.analytics

import app.moment.tracking.MomentTracker
import app.services.ServiceLocator
import app.tracking3.TrackEvent

object EventDispatcher {
    val tracker: MomentTracker?
        get() {
            return ServiceLocator.getService<MomentTracker>(MomentTracker::class.java)
        }

    fun track(eventDetail: TrackEvent?) {
        eventDetail?.let {
            tracker?.trackEvent(eventDetail)
        }
    }
}
