package app.moment.event

/** Posted on the event bus to hide the moment feed's empty-data view. */
class HideEvent
