package replyevent

import app.base2.BaseEvent

/**
 * A reply notification was pushed.
 */
class ReplyNotificationPushEvent : BaseEvent()
