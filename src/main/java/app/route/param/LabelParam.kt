/*
 * A BaseEvent that carries fixed content plus a label that can be set after construction.
 */
package app.route.param

import app.base2.BaseEvent

class LabelParam(val content: String) : BaseEvent() {

    var label: String? = null
}
