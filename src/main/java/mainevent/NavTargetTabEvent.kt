package mainevent

import app.base2.BaseEvent

/**
 * Selects the main tab named tab (a tab name such as "tab_cydanix") and then its sub tab.
 */
open class NavTargetTabEvent(val tab: String?, val subTab: String? = null) : BaseEvent()
