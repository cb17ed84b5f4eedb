package event

import app.base2.BaseEvent

/** Posted when the add-widget card was taken off the close-friend recommendation row. */
class DelayedTaskRunner : BaseEvent()
