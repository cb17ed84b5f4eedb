package app.tracking3

/** The name the callers give the event class: TrackEvent. */
typealias AnalyticsEvent = TrackEvent
