package app.message

import app.base2.BaseEvent

/**
 * Starts the room popup timers.
 */
class StartCountDownEvent : BaseEvent()
