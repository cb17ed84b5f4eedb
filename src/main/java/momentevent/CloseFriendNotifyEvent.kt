package momentevent

import app.base2.BaseEvent

/** The close-friend list's top notice was closed. */
class CloseFriendNotifyEvent : BaseEvent()
