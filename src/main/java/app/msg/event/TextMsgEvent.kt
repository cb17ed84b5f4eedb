/*
 * BaseEvent carrying one read-only message text string that may be null.
 */
package app.msg.event

import app.base2.BaseEvent

class TextMsgEvent(
    val msg: String?
) : BaseEvent()
