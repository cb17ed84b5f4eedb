package app.trackdetail

import app.tracking3.TrackEvent

/**
 * A generic event (EventTracker.reportEvent): [eventKey] names it and [key] = [value] is its
 * property. The second and third slots are not given by any caller and carry nothing.
 */
class TrackEventDetail(
    value: String?,
    @Suppress("UNUSED_PARAMETER") secondValue: String?,
    @Suppress("UNUSED_PARAMETER") thirdValue: String?,
    eventKey: String?,
    @Suppress("UNUSED_PARAMETER") secondKey: String?,
    key: String?,
) : TrackEvent(eventKey) {
    init {
        if (key != null) put(key, value)
    }
}
