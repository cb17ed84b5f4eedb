/*
 * Event with a reload flag that defaults to false when it is omitted.
 */
package app.event

import app.base2.BaseEvent

class ReloadEvent(var isNeedReload: Boolean = false) : BaseEvent()
