package momentevent

import app.base2.BaseEvent

/**
 * Selects the sub tab at subTab inside the find tab.
 */
class FindSubTabEvent(val subTab: Int) : BaseEvent()
