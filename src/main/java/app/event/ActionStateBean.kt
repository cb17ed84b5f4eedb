/*
 * Event holding a fixed action code plus four mutable fields that start as null or zero.
 */
package app.event

import app.base2.BaseEvent

class ActionStateBean(val action: Int) : BaseEvent() {
    var message: String? = null
    var count: Int = 0
    var timestamp: Long = 0
    var gameId: Long = 0
    companion object
}
