package app.notification

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.coroutine2.Globals.AppContext
import app.log4.Logger2
import app.scheduling.MainDispatcher

object NotificationUtils {

    /**
     * Tag taken from the simple name of this object's class; every log call in this object passes
     * it.
     */
    private val TAG = this.javaClass.simpleName

    private val logger = Logger2.createLogger("core:notification")

    /**
     * Shared mutable config. initialize() hands it to its caller's lambda, and
     * createNotification() reads notifyIcon from it as the small icon. Notifications built before
     * initialize() runs therefore use the default icon.
     */
    private val defaultConfig = NotificationConfig()

    /**
     * Null data is logged and returned from without invoking the callback. Otherwise the work goes
     * into the block passed to MainDispatcher.executeOnPool, so this method can return before the
     * notification is posted. The callback is invoked from inside that block: true after notify(),
     * false when createNotification() returned null.
     */
    @JvmStatic
    fun sendNotification(
        notifyId: Int,
        notificationData: NotificationInfo?,
        callback: ((success: Boolean) -> Unit)? = null
    ) {
        if (notificationData == null) {
            logger.errorWithUpload(TAG, "sendNotification :: notificationData is null, skipped", true)
            return
        }

        logger.i(TAG, "sendNotification :: notifyId = $notifyId, notificationData = $notificationData")

        MainDispatcher.executeOnPool {
            val manager = AppContext.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Data without a channel falls back to the subscribe channel. The same id is used both
            // for creating the channel and for building the notification.
            val channelType = notificationData.channel ?: NotificationChannelType.SUBSCRIBE_CHANNEL

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                logger.v(
                    TAG, "sendNotification :: " +
                            "custom channel config : channelId = ${channelType.id}, channelName: ${channelType.channelName}"
                )
                // The channel is registered on every send on API 26+. This happens before notify()
                // because Android does not show a notification whose channel does not exist.
                createNotificationChannel(manager, channelType)
            }

            val notification = createNotification(notificationData, channelType.id)
            if (notification != null) {
                manager.notify(notifyId, notification)
                callback?.invoke(true)
                logger.verboseWithUpload(TAG, "sendNotification :: notification sent", true)
            } else {
                logger.errorWithUpload(TAG, "sendNotification :: error create notification", true)
                callback?.invoke(false)
            }
        }
    }

    /**
     * notifyIcon is a var so that the lambda given to initialize() can change it in place on
     * defaultConfig.
     */
    data class NotificationConfig(
        @DrawableRes
        var notifyIcon: Int = AppConfigProvider.DEFAULT_NOTIFICATION_ICON
    ) {
        override fun toString(): String = "Config(notifyIcon=$notifyIcon)"
    }

    /**
     * Returns false when the app cannot show notifications at all. On API 33+ that check is only
     * the POST_NOTIFICATIONS runtime permission, and below it is the app-wide switch from
     * NotificationManagerCompat. Example: API 34, permission granted, id "x" never registered, so
     * getNotificationChannel returns null and the result is false.
     */
    @JvmStatic
    fun isChannelEnabled(channelId: String?): Boolean {
        val context = AppContext.appContext

        // Check if the notifications are enabled at all
        val areNotificationsEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        } else {
            !NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
        // The flag is true when notifications are blocked, so true here means return false.
        if (areNotificationsEnabled) {
            return false
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !channelId.isNullOrBlank()
        ) {
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = manager.getNotificationChannel(channelId)
            // A channel the user turned off has importance NONE, which counts as disabled even
            // though the channel exists.
            return channel != null && channel.importance != android.app.NotificationManager.IMPORTANCE_NONE
        }

        // This point is reached before API 26 or with a null or blank id. There is no channel to
        // check, so the result is true.
        logger.w(
            TAG,
            "isNotificationChannelEnabled :: channel not support or invalid, channelId = $channelId"
        )

        return true
    }

    /**
     * With an activity on API 33+ that should show the permission rationale, the permission is
     * requested again with request code 100 and true is returned without opening settings.
     * Otherwise the app notification settings screen is opened. The result is true only for a
     * non-null activity and when nothing throws; any other exception is printed and gives false.
     */
    @JvmStatic
    fun openNotificationSettings(context: Activity?): Boolean {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (context != null) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            context, Manifest.permission.POST_NOTIFICATIONS
                        )
                    ) {
                        // Code 100 is the value the activity's permission-result callback will
                        // receive.
                        ActivityCompat.requestPermissions(
                            context,
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            100
                        )
                        return true
                    }
                }
            }

            try {
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                // Both the "app_package"/"app_uid" extras and the Settings.EXTRA_APP_PACKAGE key
                // are set, so the settings screen can find the app under either key.
                intent.putExtra("app_package", context?.packageName)
                intent.putExtra("app_uid", context?.applicationInfo?.uid)
                intent.putExtra("android.provider.extra.APP_PACKAGE", context?.packageName)
                // With a null activity nothing is started, and the method returns false.
                context?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // This fallback runs when no activity handles the notification settings action. It
                // opens the app's details page, addressed by a package: URI.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri: Uri = Uri.fromParts("package", context?.packageName, null)
                intent.data = uri
                context?.startActivity(intent)
            }
            // A null activity skips both starts without throwing, so only this check turns that
            // case into false.
            context != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The init lambda runs synchronously on defaultConfig before anything else, so the icon is set
     * by the time this returns. Channel creation on API 26+ runs later in the pool block.
     */
    @JvmStatic
    fun initialize(context: Context, init: (NotificationConfig) -> Unit) {
        init(defaultConfig)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MainDispatcher.executeOnPool {
                try {
                    val manager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Each type in ALL_CHANNELS is registered, and its enabled state from
                    // isChannelEnabled() is logged right after.
                    NotificationChannelType.ALL_CHANNELS.map { channelType ->
                        NotificationChannel(channelType.id, channelType.channelName, NotificationManager.IMPORTANCE_HIGH)
                        createNotificationChannel(manager, channelType)
                        logger.i(
                            TAG, "initialize :: create channel : " +
                                    "name = ${channelType.id}, id = ${channelType.channelName}, " +
                                    "enabled = ${isChannelEnabled(channelType.id)}"
                        )
                    }
                } catch (e: Exception) {
                    // One failure stops the remaining channels; it is logged and not rethrown to
                    // the caller.
                    logger.exception(TAG, e, "unable to create all channels")
                }
            }
        } else {
            // Before API 26 there are no channels, so only the icon setup above applies.
            logger.i(TAG, "initialize ::")
        }
    }

    /**
     * 創建通知
     *
     * @param notificationData 通知資料
     * @return 通知
     */
    @JvmStatic
    fun createNotification(
        notificationData: NotificationInfo?,
        channelId: String = NotificationChannelType.SUBSCRIBE_CHANNEL.id
    ): Notification? {
        logger.v(TAG, "createNotification :: channelId = $channelId")
        val context = AppContext.appContext
        if (notificationData == null) {
            logger.errorWithUpload(
                TAG,
                "createNotification :: notificationData is null, skipped",
                true
            )
            return null
        }

        val intent = notificationData.actionIntent

        // The value stays null if the builder throws. The exception is logged, and
        // sendNotification() treats the null as failure.
        var notification: Notification? = null

        // 建立推播訊息.
        try {
            // The channel id must already be registered on API 26+. sendNotification() and
            // initialize() both ensure this, but a direct caller must do it itself.
            val builder = NotificationCompat.Builder(context, channelId)
            builder.setAutoCancel(notificationData.autoCancel) // 點一下後取消
            builder.setOngoing(notificationData.onGoing)

            // 小圖示
            builder.setSmallIcon(defaultConfig.notifyIcon)

            // 大圖示
            if (notificationData.image != null) {
                builder.setLargeIcon(notificationData.image)
            }
            // 通知標題
            if (notificationData.title != null) {
                builder.setContentTitle(notificationData.title)
            }
            // 通知內容
            if (notificationData.content != null) {
                builder.setContentText(notificationData.content)
            }
            // 點擊通知後的動作（動作事件由外面傳遞進來）。
            if (notificationData.actionIntent != null) {
                // The intent read above is used; it is the same actionIntent property that was
                // just null-checked.
                builder.setContentIntent(intent)
            }

            // Example: vibration true and sound false gives DEFAULT_VIBRATE; both false leaves the
            // defaults unset. On API 26+ the channel's settings govern sound, vibration and
            // importance, so these defaults and the priority below apply to older versions.
            if (notificationData.vibration && notificationData.sound) {
                builder.setDefaults(NotificationCompat.DEFAULT_ALL)
            } else if (notificationData.vibration) {
                builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            } else if (notificationData.sound) {
                builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
            }

            // 設定優先權。
            builder.setPriority(notificationData.priority)

            // 建立通知並回傳。
            notification = builder.build()

            logger.v(TAG, "createNotification :: notification created")


        } catch (e: Exception) {
            logger.errorWithUpload(TAG, "createNotification :: exception = ${e.message}", true)
            e.printStackTrace()

        }
        return notification
    }

    /**
     * The cast is a safe cast, so a missing service is logged instead of throwing. Cancelling an
     * id that is not showing has no effect.
     */
    @JvmStatic
    fun cancelNotification2(notifyId: Int) {
        logger.i(TAG, "cancelNotification(notifyId = $notifyId)")

        val manager =
            AppContext.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        if (manager != null) {
            logger.i(TAG, "cancelNotification :: cancelling notification, id = $notifyId")
            manager.cancel(notifyId)
        } else {
            logger.errorWithUpload(
                TAG, "cancelNotification :: manager is null, id = $notifyId", true
            )
        }
    }

    /**
     * Builds a channel from the type's id, name and importance. Lights follow the type's sound
     * flag and vibration follows its vibration flag. The channel is registered and returned.
     * Registering an id that already exists does not reset settings the user has changed on that
     * channel.
     */
    @RequiresApi
    private fun createNotificationChannel(
        manager: NotificationManager, channelType: NotificationChannelType
    ): NotificationChannel {
        val channel = NotificationChannel(
            channelType.id, channelType.channelName, channelType.importance
        )

        channel.enableLights(channelType.sound)
        channel.enableVibration(channelType.vibration)

        manager.createNotificationChannel(channel)

        return channel
    }
}
