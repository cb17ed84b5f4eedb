/*
 * Hooks a handler into the push manager that turns raw push payloads into EventBus events,
 * tracking and a system notification. handlePushData parses the raw string into PushMsg and posts
 * page events for some intent types. It drops messages outside a fixed set of types, records a
 * receive event, and builds the launch intent and notification id. It then loads the logo image
 * and hands everything to showNotification, which sends the notification and records a show event
 * on success.
 */
package app.moment.im

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import app.coroutine2.Globals.AppContext
import com.cydanix.core.common.data.push.PushMsg
import com.daltavia.base.push.bean.PushData
import app.base2.EventBus
import push2.DranoLorManager
import app.image2.ImageLoader
import app.services.ServiceLocator
import app.log4.Logger2 as Logger
import momentevent.MomentPageEvent
import app.notification.NotificationChannelType
import app.notification.NotificationInfo
import app.notification.NotificationUtils
import app.event.SourceBean
import app.tracking3.TrackEvent
import app.moment.tracking.MomentTracker

/**
 * 推送事件注册
 *
 * - 解析推送消息
 * - 发送 EventBus 事件
 * - 展示推送通知
 */
object PushRegistrar {

    /**
     * 注册推送监听
     */
    fun registerPushListener() {
        // A function reference is passed, so every push the manager delivers reaches
        // handlePushData.
        DranoLorManager.addPushListener(PushMomentHandler::handlePushData)
    }

    /**
     * 处理朋友圈推送
     */
    private object PushMomentHandler {

        /**
         * 处理推送数据
         */
        fun handlePushData(pushData: PushData?) {
            // A null payload or null raw string ends handling here.
            val raw: String = pushData?.raw ?: return
            // Handling continues only when AppContext is not yet initialized or is in test mode;
            // an initialized context outside test mode returns before parsing.
            val isColdStart: Boolean = !AppContext.isInitialized() || AppContext.isTestMode
            if (!isColdStart) {
                return
            }

            val pushMsg: PushMsg = PushMsg(raw)
            Logger.i("PushMsgManager", "moment register ::\npushMsg = $pushMsg")

            // These EventBus posts come before the filter below, so they are sent for matching
            // intent types whatever happens afterwards.
            val isMomentPush = "moment" == pushMsg.intentType
            if (isMomentPush) {
                EventBus.post(MomentPageEvent())
            }

            if ("friend_moment_page" == pushMsg.intentType) {
                EventBus.post(SourceBean("push_friend_moment_page"))
            }

            // Some flags test intentType and others test type, so a message qualifies if either
            // field matches.
            val isHotsRecall = "hots_recall" == pushMsg.intentType
            val isFriendPage =
                arrayOf("friend_page", "friend_moment_page").contains(pushMsg.intentType)
            val isSameCityOnMic = "same_city_on_mic" == pushMsg.type
            val isCpDiary = "cp_diary" == pushMsg.type
            val isSignMicRedPacket = "SignMicRedPacket" == pushMsg.type
            val isFriendFeedPush = "friends_like" == pushMsg.intentType ||
                    "friends_comment" == pushMsg.intentType ||
                    "friends_comment_like" == pushMsg.intentType ||
                    "friends_comment_reply" == pushMsg.intentType ||
                    "friends_nudge" == pushMsg.intentType ||
                    "friend_request" == pushMsg.intentType ||
                    "friend_request_accepted" == pushMsg.intentType ||
                    "EMOTICON_PUSH" == pushMsg.intentType ||
                    "recommend_friend" == pushMsg.intentType

            // A message that matches none of the flags stops here, with no tracking and no
            // notification.
            if (!isMomentPush && !isHotsRecall && !isFriendPage && !isFriendFeedPush && !isSameCityOnMic && !isCpDiary && !isSignMicRedPacket) {
                return
            }

            if (!isMomentPush) {
                pushMsg.intentType
            }

            // Logged before the image load, so a receive event is recorded even if the
            // notification never shows.
            ServiceLocator.get(MomentTracker::class.java)?.track(
                TrackEvent("push_action")
                    .put("push_content_type", pushMsg.type)
                    .put("push_intent_type", pushMsg.intentType)
                    .put("push_action_type", "receive")
            )

            val intent: Intent = Intent()
            val context: Context = AppContext.getApplicationContext()
            // The target activity is set by class name in the application context; the extras
            // carry the push content, a tab of 0, the intent type and the message type.
            intent.setClassName(context, "com.cydanix.MainActivity")
            intent.action = "action_push"
            intent.putExtra("intent_params_id", pushMsg.content)
            intent.putExtra("intent_params_tab", 0)
            intent.putExtra("intent_params_type", pushMsg.intentType)
            intent.putExtra("intent_msg_type", pushMsg.type)

            // For EMOTICON_PUSH the content's hash code is passed into the id computation, and
            // null content passes 0; all other types use the no-argument form.
            val notifyId: Int = if ("EMOTICON_PUSH" == pushMsg.intentType) {
                val contentHashCode: Int = pushMsg.content?.hashCode() ?: 0
                pushMsg.getNotifyIdWithId(contentHashCode)
            } else {
                pushMsg.getNotifyIdWithId()
            }
            Logger.i("PushMsgManager", "notifyId = $notifyId")

            val appContext: Context = AppContext.getApplicationContext()
            val logoUrl: String? = pushMsg.logourl
            // The notification is built only in this callback, after the image load finishes; the
            // bitmap may be null, and showNotification accepts that.
            ImageLoader.loadBitmapFromUrl(appContext, logoUrl) { bitmap ->
                showNotification(pushMsg, intent, notifyId, bitmap)
            }
        }

        /**
         * notifyId doubles as the PendingIntent request code, so each notification id gets its own
         * pending intent.
         */
        private fun showNotification(pushMsg: PushMsg, intent: Intent, notifyId: Int, bitmap: Bitmap?) {
            val builder: NotificationInfo = NotificationInfo(
                title = pushMsg.title,
                content = pushMsg.desc,
                image = bitmap,
                actionIntent = PendingIntent.getActivity(
                    AppContext.getApplicationContext(),
                    notifyId,
                    intent,
                    201326592
                ),
                autoCancel = true
            )

            // The show event is tracked only when sending reports success and the subscribe
            // channel is enabled.
            NotificationUtils.sendNotification(notifyId, builder) { success ->
                if (success && NotificationUtils.isChannelEnabled(NotificationChannelType.SUBSCRIBE_CHANNEL.id)) {
                    ServiceLocator.get(MomentTracker::class.java)?.track(
                        TrackEvent("push_action")
                            .put("push_content_type", pushMsg.type)
                            .put("push_intent_type", pushMsg.intentType)
                            .put("push_action_type", "show")
                    )
                }
            }
            // Called right after sendNotification starts, with the same builder and not inside its
            // callback, so it does not wait for the success result.
            NotificationUtils.createNotification(builder)
        }
    }
}
