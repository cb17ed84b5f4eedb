package app.event

import app.base2.BaseEvent

/**
 * clickChat defaults to false when the sender passes no value.
 */
class ChatClickBean(val clickChat: Boolean = false) : BaseEvent()
