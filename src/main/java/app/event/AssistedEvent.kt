/*
 * Event carrying a single mutable isAssisted flag.
 */
package app.event

import app.base2.BaseEvent

class AssistedEvent(var isAssisted: Boolean) : BaseEvent()
