package replyevent

import app.base2.BaseEvent

/**
 * The unread count of reply notifications changed.
 */
class ReplyNotificationUnreadEvent : BaseEvent()
