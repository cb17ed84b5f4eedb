/*
 * BaseEvent carrying a mutable apply type, apply id and isSelf flag.
 */
package app.msg.event

import app.base2.BaseEvent

class ApplyEvent(
    var applyType: Int,
    var applyId: Int,
    var isSelf: Boolean
) : BaseEvent()
