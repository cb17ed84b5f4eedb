/*
 * Turns incoming room and live pushes into tappable system notifications. registerReceiver adds
 * PushReceiver to the push center. For a matching push, PushReceiver tracks a "receive" event and
 * builds an Intent for the main activity carrying the push's fields. It then loads the logo bitmap
 * and posts the notification from the load callback, tracking "show" when posting succeeds and the
 * subscribe channel is enabled.
 */
package dranolor.room2

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import com.cydanix.core.common.data.push.PushMsg
import com.cydanix.dranolor.dranolor_api.bean.DranoLorPushInfo
import com.daltavia.base.push.bean.PushData
import app.coroutine2.Globals.AppContext
import app.image2.ImageLoader
import app.util.JsonUtils
import app.log4.Logger2
import app.moment.tracking.MomentTracker
import app.notification.NotificationChannelType
import app.notification.NotificationInfo
import app.notification.NotificationUtils
import push2.DranoLorManager as PushCenter
import app.services.ServiceLocator
import app.tracking3.TrackEvent

object PushNotifier {
    /**
     * Used as each PendingIntent's request code, so consecutive notifications get distinct
     * PendingIntents instead of FLAG_UPDATE_CURRENT rewriting one shared intent's extras.
     */
    private var nextNotifyId = 2001
    object PushReceiver : (PushData?) -> Unit {
        override fun invoke(pushData: PushData?) {
            if (pushData == null) {
                return
            }
            // A push with no raw payload is dropped, like a null push.
            val rawMsg = pushData.raw ?: return
            if (AppContext.isInitialized) {
                return
            }
            val pushMsg = PushMsg(rawMsg)
            val pushInfo = JsonUtils.fromJson(pushMsg.content, DranoLorPushInfo::class.java)
            Logger2.info("DranoLorPushManager", "push register ::\npushMsg = $pushMsg")
            // 仅处理房间与直播类推送
            when {
                "intimate_room" == pushMsg.intentType ||
                "activity_OuNi" == pushMsg.type ||
                "live_video" == pushMsg.type ||
                "live_video" == pushMsg.intentType -> {
                    ServiceLocator.get(MomentTracker::class.java)?.track(TrackEvent("push_action").apply {
                        put("push_content_type", pushMsg.type)
                        put("push_intent_type", pushMsg.intentType)
                        put("push_action_type", "receive")
                    })
                    val intent = Intent().apply {
                        setClassName(AppContext.applicationContext, "com.cydanix.MainActivity")
                        action = "action_push"
                        putExtra("intent_params_id", pushMsg.content)
                        putExtra("intent_params_tab", 0)
                        putExtra("intent_params_type", pushMsg.intentType)
                        putExtra("intent_msg_type", pushMsg.type)
                    }
                    // Posting happens only inside this callback, so the notification appears once
                    // the loader calls back, with whatever bitmap, possibly null, it delivers.
                    ImageLoader.loadBitmapFromUrl(AppContext.applicationContext, pushMsg.logourl) { bitmap: Bitmap? ->
                        showNotification(pushMsg, intent, bitmap)
                    }
                }
            }
        }

        private fun showNotification(pushMsg: PushMsg, intent: Intent, bitmap: Bitmap?) {
            val desc = pushMsg.desc
            val title = pushMsg.title
            val application = AppContext.applicationContext
            // Post-increment: the first call uses 2001, the next 2002. The notification id itself
            // comes from the push message, not from this counter.
            val notifyId = nextNotifyId++
            val content = PendingIntent.getActivity(application, notifyId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            NotificationUtils.sendNotification(
                notificationData = NotificationInfo(
                    title = title,
                    content = desc,
                    image = bitmap,
                    actionIntent = content,
                    autoCancel = true,
                ),
                notifyId = pushMsg.getNotifyIdWithId()
            ) {
                // it is the send result passed to the callback; the "show" event is tracked only
                // when sending reported success and the subscribe channel is on.
                if (it && NotificationUtils.isChannelEnabled(NotificationChannelType.SUBSCRIBE_CHANNEL.id)) {
                    ServiceLocator.get(MomentTracker::class.java)?.track(TrackEvent("push_action").apply {
                        put("push_content_type", pushMsg.type)
                        put("push_intent_type", pushMsg.intentType)
                        put("push_action_type", "show")
                    })
                }
            }
        }
    }

    /**
     * Pushes are handled only after this is called.
     */
    fun registerReceiver() {
        PushCenter.addPushListener(PushReceiver)
    }
}
