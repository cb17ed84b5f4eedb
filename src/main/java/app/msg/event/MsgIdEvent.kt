/*
 * BaseEvent carrying a mutable, non-null message id string.
 */
package app.msg.event

import app.base2.BaseEvent

class MsgIdEvent(var msgId: String) : BaseEvent()
