package events

import app.base2.BaseEvent

/**
 * Posted on the event bus when a queued guide dialog (the widget guide) has been closed.
 */
class DialogDismissEvent : BaseEvent()
