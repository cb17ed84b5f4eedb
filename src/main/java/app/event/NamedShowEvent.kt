/*
 * Event carrying a nullable name and an isShowRightNow flag.
 */
package app.event

import app.base2.BaseEvent

class NamedShowEvent(var name: String?, var isShowRightNow: Boolean) : BaseEvent()
