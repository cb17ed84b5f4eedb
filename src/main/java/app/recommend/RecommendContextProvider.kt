/*
 * Adds a way to turn a tracking event into a recommend-context string.
 */
package app.recommend

import app.tracking3.TrackEvent
import tracker.TrackerModule

interface RecommendContextProvider : TrackerModule {

    fun getRecommendContext(event: TrackEvent?): String?
}
