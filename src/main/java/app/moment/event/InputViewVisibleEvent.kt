package app.moment.event

/**
 * Posted when the moment comment input shows: [fromPage] is the simple class name of the page that
 * opened it, [showHeight] the height the input takes on screen, so that page can scroll the
 * clicked item above it.
 */
class InputViewVisibleEvent(val fromPage: String?, val showHeight: Int)
