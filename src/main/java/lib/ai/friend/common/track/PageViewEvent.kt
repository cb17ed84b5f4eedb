package lib.ai.friend.common.track

import app.tracking3.DurationEvent
import app.tracking3.TrackEvent

/**
 * A page-view track event: the page title and the time recorded by the duration event.
 */
class PageViewEvent(private val name: String?, private val duration: DurationEvent?, private val title: String?) {

    fun build(): TrackEvent {
        val event = TrackEvent(name).put("\$title", title)
        duration?.let { event.put(it.durationProp, it.recordedDuration) }
        return event
    }
}
