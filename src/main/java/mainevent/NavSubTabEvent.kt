package mainevent

import app.base2.BaseEvent

/**
 * Selects a sub tab inside the main tab that was just selected.
 */
class NavSubTabEvent(val subTab: String?) : BaseEvent()
