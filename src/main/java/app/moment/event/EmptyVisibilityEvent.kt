package app.moment.event

/** Posted by the member moment list when its empty view shows ([isVisible] true) or hides. */
class EmptyVisibilityEvent(val isVisible: Boolean)
