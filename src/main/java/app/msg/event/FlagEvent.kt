/*
 * BaseEvent carrying a single read-only boolean, named def, set at construction.
 */
package app.msg.event

import app.base2.BaseEvent

class FlagEvent(val def: Boolean) : BaseEvent()
