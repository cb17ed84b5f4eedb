package app.common.feature.analytics.api.tracker

import app.moment.tracking.MomentTracker
import app.services.ServiceLocator
import app.tracking3.TrackEvent
import org.json.JSONObject

/** Named events with their properties, sent to the app's analytics service (dropped when none is registered). */
object Analytics {
    object Tracker {
        fun track(name: String, properties: JSONObject?) {
            ServiceLocator.getService(MomentTracker::class.java)?.track(TrackEvent(name).setProperties(properties))
        }
    }
}
