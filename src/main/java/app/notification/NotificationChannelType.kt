/*
 * Describes a notification channel by id, display name, sound, vibration and importance, and
 * provides two preset channels plus a set holding both.
 */
package app.notification

import android.app.NotificationManager

class NotificationChannelType(
    val id: String,
    val channelName: String,
    val sound: Boolean,
    val vibration: Boolean,
    val importance: Int
) {

    /**
     * Only id decides equality, matching hashCode, so channels sharing an id but differing in
     * other settings count as one entry in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        return id == (other as? NotificationChannelType)?.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        @JvmField
        val SUBSCRIBE_CHANNEL = NotificationChannelType(
            "subscribe",
            "通知消息",
            true,
            true,
            NotificationManager.IMPORTANCE_HIGH
        )
        val UPDATE_CHANNEL = NotificationChannelType(
            "update",
            "应用更新",
            false,
            false,
            NotificationManager.IMPORTANCE_MIN
        )


        val ALL_CHANNELS = setOf(SUBSCRIBE_CHANNEL, UPDATE_CHANNEL)
    }
}
