package app.pagestate

import app.base2.BaseEvent

/**
 * State of the main page: 1 resumed, 2 paused, 3 destroyed.
 */
class MainPageStateEvent(val state: Int) : BaseEvent()
