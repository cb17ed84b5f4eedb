/*
 * BaseEvent carrying a mutable, non-null notification id string.
 */
package app.msg.event

import app.base2.BaseEvent

class NotifyEvent(var notifyId: String) : BaseEvent()
