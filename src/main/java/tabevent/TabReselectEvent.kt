package tabevent

import app.base2.BaseEvent

/**
 * The main tab at index was selected again.
 */
class TabReselectEvent(val index: Int) : BaseEvent()
