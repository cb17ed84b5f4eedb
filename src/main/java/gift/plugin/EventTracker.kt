package gift.plugin

import android.content.Context
import app.tracking3.TrackEvent

interface EventTracker {
    fun initialize(context: Context): Boolean
    fun setListener(listener: TrackEvent)
    fun attach(context: Context?)
    fun release()

    /** Other names of [setListener] that the callers use: each sends the event. */
    fun track(event: TrackEvent) = setListener(event)

    fun trackEvent(event: TrackEvent) = setListener(event)

    fun onEvent(event: TrackEvent) = setListener(event)

    /**
     * Do-nothing bodies for release and attach, taking the tracker explicitly; implementers with
     * nothing to clean up or attach may delegate here.
     */
    object Defaults {
        fun release(tracker: EventTracker) {
            // default impl — nothing
        }

        fun attach(tracker: EventTracker, context: Context?) {
            // default impl
        }
    }
}
