/*
 * Event subclass carrying a mutable integer action code, with an empty companion object.
 */
package app.event

import app.base2.BaseEvent

class ActionEvent(var action: Int) : BaseEvent() {

    companion object
}
