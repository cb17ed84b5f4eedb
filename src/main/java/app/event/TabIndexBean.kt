/*
 * Event carrying a single non-null integer tabIndex that is set at construction.
 */
package app.event

import app.base2.BaseEvent

class TabIndexBean(val tabIndex: Int) : BaseEvent()
