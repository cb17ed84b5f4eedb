package mainevent

import app.base2.BaseEvent

/**
 * Posted when the teen-mode state of the member may have changed.
 */
open class TeenModelControlEvent : BaseEvent()
