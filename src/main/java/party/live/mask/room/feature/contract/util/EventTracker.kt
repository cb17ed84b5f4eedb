package party.live.mask.room.feature.contract.util

import app.tracking4.EventTrackerImpl

/** Tracks the room's events with their properties, as text. */
object EventTracker {
    @JvmField
    val shared = this

    private val tracker = EventTrackerImpl()

    fun track(eventName: String, props: HashMap<String, Any?>.() -> Unit) =
        tracker.trackWithProps(eventName, HashMap<String, Any?>().apply(props).mapValues { it.value.toString() })
}
