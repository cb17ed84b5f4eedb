/*
 * Holds the mutable settings for building one notification: icon, text, image or custom views, tap
 * intent, behavior flags, priority, channel and badge. By default it auto-cancels, its sound and
 * vibration flags are off, and it uses the subscribe channel.
 */
package app.notification

import android.app.PendingIntent
import android.graphics.Bitmap
import android.widget.RemoteViews

class NotificationInfo(
    var icon: Int = -1,
    var title: String? = null,
    var content: String? = null,
    var image: Bitmap? = null,
    var remoteViews: RemoteViews? = null,
    var actionIntent: PendingIntent? = null,
    var autoCancel: Boolean = true,
    var onGoing: Boolean = false,
    var vibration: Boolean = false,
    var sound: Boolean = false,
    var priority: Int = 0,
    var channel: NotificationChannelType? = NotificationChannelType.SUBSCRIBE_CHANNEL,
    var showBadge: Boolean = false,
    var scene: String? = null
) {
    /**
     * Leaves out the bitmap, views and intent, showing only the text fields and the channel name.
     */
    override fun toString(): String {
        return "Notification(title=$title,content=$content,channel=${channel?.channelName})"
    }
}
