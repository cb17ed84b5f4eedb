package msgevent

import app.base2.BaseEvent

/**
 * Asks for the message list to be loaded again.
 */
class SyncMessageEvent : BaseEvent()
