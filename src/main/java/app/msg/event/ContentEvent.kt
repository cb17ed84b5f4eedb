/*
 * BaseEvent carrying a single read-only content string, which may be null.
 */
package app.msg.event

import app.base2.BaseEvent

class ContentEvent(val content: String?) : BaseEvent()
