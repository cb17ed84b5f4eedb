package notification

import app.base2.EventBus
import app.moment.api.MomentApi
import app.net.request.request
import app.network.ApiServiceHolder
import replyevent.ReplyNotificationUnreadEvent
import session.UserSession

/**
 * The unread count of the moment reply notifications: [refresh] reads the first page of them and
 * counts the unread ones, then posts [ReplyNotificationUnreadEvent].
 */
object ReplyNotificationManager {

    @Volatile
    var unreadCount: Int = 0
        private set

    fun refresh() {
        if (!UserSession.isLoggedIn()) return
        runCatching {
            ApiServiceHolder.getService(MomentApi::class.java).getReplyNotificationList("0").request {
                onSuccess { _, list ->
                    unreadCount = list?.count { !it.is_read } ?: 0
                    EventBus.post(ReplyNotificationUnreadEvent())
                }
            }
        }
    }
}
