package liveevent

import app.base2.BaseEvent

/**
 * Posted when the find-CP page closes.
 */
class FindCpPageClosedEvent : BaseEvent()
