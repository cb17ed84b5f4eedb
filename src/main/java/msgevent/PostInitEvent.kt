package msgevent

import app.base2.BaseEvent

/**
 * Posted once the home screen has finished its deferred start work.
 */
class PostInitEvent : BaseEvent()
