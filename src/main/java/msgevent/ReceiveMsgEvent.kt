package msgevent

import app.base2.BaseEvent

/**
 * A message arrived; a silent one only refreshes the unread count.
 */
class ReceiveMsgEvent(val silent: Boolean = false) : BaseEvent()
