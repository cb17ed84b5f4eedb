/*
 * Immutable event carrying a single isShow flag.
 */
package app.event

import app.base2.BaseEvent

class ShowEvent(val isShow: Boolean) : BaseEvent()
