/*
 * Declares an event type with no fields of its own, built on BaseEvent.
 */
package app.model.size

import app.base2.BaseEvent

class PlainItem : BaseEvent()
