/*
 * Event with no payload; subscribers can tell it apart only by its type.
 */
package app.event

import app.base2.BaseEvent

class EmptyEventG : BaseEvent()
