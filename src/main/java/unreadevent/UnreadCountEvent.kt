package unreadevent

import app.base2.BaseEvent

/**
 * The unread message count changed.
 */
class UnreadCountEvent : BaseEvent()
