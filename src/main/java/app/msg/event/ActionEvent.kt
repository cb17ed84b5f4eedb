/*
 * BaseEvent subclass carrying a read-only action string and integer number.
 */
package app.msg.event

import app.base2.BaseEvent

class ActionEvent(val action: String, val number: Int) : BaseEvent()
