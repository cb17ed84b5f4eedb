/*
 * Event giving a main tab index and an optional sub-tab index.
 */
package app.event

import app.base2.BaseEvent

class TabIndexEvent(var mainTabIndex: Int, var subTabIndex: Int?) : BaseEvent()
