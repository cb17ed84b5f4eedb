/*
 * Event carrying one mutable, non-null tag string.
 */
package app.event

import app.base2.BaseEvent

class TagEvent(var tag: String) : BaseEvent()
