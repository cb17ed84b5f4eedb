package momentevent

import app.base2.BaseEvent

/**
 * A "moment" push arrived while the app was in the background (posted by PushRegistrar).
 */
class MomentPageEvent : BaseEvent()
