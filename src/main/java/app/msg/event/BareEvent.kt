/*
 * BaseEvent subclass with no fields, so only its type carries meaning.
 */
package app.msg.event

import app.base2.BaseEvent

class BareEvent: BaseEvent()
