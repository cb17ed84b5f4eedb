/*
 * BaseEvent holding a mutable show-type string and a show boolean.
 */
package app.msg.event

import app.base2.BaseEvent

class ShowTypeEvent(
    var showType: String,
    var show: Boolean
) : BaseEvent()
