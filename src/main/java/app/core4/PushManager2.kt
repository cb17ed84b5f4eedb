/*
 * Takes raw push payloads from DranoLorManager, keeps only known message kinds, records a
 * "receive" event and posts a system notification that opens MainActivity when tapped. register()
 * must run first, so that handlePush is attached as the push listener. handlePush parses the
 * payload into a PushMsg, builds the click Intent and loads the logo bitmap asynchronously. The
 * load callback passes everything to showNotification, which wraps the Intent in a PendingIntent,
 * sends the notification, records a "show" event and, for conversation-jump messages, refreshes
 * the app badge.
 */
package app.core4

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import app.chat.ConversationCountConfig
import app.coroutine2.Globals.AppContext
import app.image2.ImageLoader
import push2.DranoLorManager
import app.log4.Logger2
import app.notification.NotificationChannelType
import app.notification.NotificationInfo
import app.notification.NotificationUtils
import app.track.EventTracker
import com.cydanix.core.common.data.push.PushMsg
import com.daltavia.base.push.bean.PushData

/**
 * 推送消息管理类
 */
object PushManager2 {

    fun register() {
        DranoLorManager.addPushListener(PushHandler::handlePush)
    }

    object PushHandler {
        /**
         * 展示通知
         *
         * @param pushMsg 消息内容
         * @param intent 点击行为
         * @param bitmap 通知图片
         */
        private fun showNotification(pushMsg: PushMsg, intent: Intent, bitmap: Bitmap?) {
            // The request code comes from getNotifyIdWithId, so different messages get distinct
            // PendingIntents, and FLAG_UPDATE_CURRENT puts the newest extras on a reused one.
            val pendingIntent = PendingIntent.getActivity(
                AppContext.applicationContext,
                pushMsg.getNotifyIdWithId(),
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val notificationInfo = NotificationInfo(
                title = pushMsg.title,
                content = pushMsg.desc,
                image = bitmap,
                actionIntent = pendingIntent,
                autoCancel = true
            )
            // The same id is the notification id, so a later push with an equal id replaces the
            // earlier notification.
            NotificationUtils.sendNotification(
                pushMsg.getNotifyIdWithId(),
                notificationInfo
            ) { enabled ->
                if (enabled && NotificationUtils.isChannelEnabled(NotificationChannelType.SUBSCRIBE_CHANNEL.id)) {
                    EventTracker.trackWithInit("push_action") {
                        put("push_content_type", pushMsg.type)
                        put("push_intent_type", pushMsg.intentType)
                        put("push_action_type", "show")
                    }
                }
            }
            // The badge is fed from a second notification object built from the same info, not
            // from the one already sent.
            if (pushMsg.checkMsgType(PushMsg.msgConversationJump)) {

                //更新消息角标
                NotificationUtils.createNotification(notificationInfo)?.let {
                    BadgeManager.updateFromNotification(it)
                }
            }
        }

        fun handlePush(data: PushData?) {
            // A null PushData or a null raw payload ends handling without logging or tracking.
            val raw = data?.raw ?: return
            // In non-debug builds, handling stops whenever AppContext is already initialized.
            if (AppContext.isInitialized() && !com.cydanix.BuildConfig.DEBUG) return
            val pushMsg = PushMsg(raw)
            Logger2.info(
                "PushMsgManager",
                "msg register ::\npushMsg = $pushMsg,\n$raw"
            )

            // 私信
            val chatMsg = "msg_page" == pushMsg.intentType

            // 红娘小妹
            val matchmakerPush = "new_recall" == pushMsg.type
            val dynaPush = "match_next_recall" == pushMsg.intentType

            // 看了我的
            val visitorRecall = "visitor_recall" == pushMsg.intentType

            // 好友上线消息
            val friendOnlineMsg =
                "be_followed" == pushMsg.type || "app_start_followee" == pushMsg.type

            // 系统消息
            val systemMsg = "system_msg" == pushMsg.type

            // 好感度成功消息
            val cpMsg = "cp_online" == pushMsg.type

            // 活动消息
            val activityMsg: Boolean = "activity_notify" == pushMsg.intentType


            val msgHome = "home_page" == pushMsg.type
            // 不支持的消息分类
            if (!(systemMsg || friendOnlineMsg || chatMsg || matchmakerPush || dynaPush || visitorRecall || cpMsg || activityMsg || msgHome)) {
                return
            }
            // When chat conversations are enabled, no push gets a notification or a receive event.
            if (ConversationCountConfig.isChatConversationEnabled()) {
                //不发通知
                return
            }
            if (!chatMsg && !matchmakerPush) {
                pushMsg.intentType
            }

            // 统计
            EventTracker.trackWithInit("push_action") {
                put("push_content_type", pushMsg.type)
                put("push_intent_type", pushMsg.intentType)
                put("push_action_type", "receive")
            }

            // 意图
            val intent = Intent()
            // The target activity is named by a string, so the class is resolved at launch time,
            // and the extras below are what it receives.
            intent.setClassName(AppContext.applicationContext, "com.cydanix.MainActivity")
            intent.setAction("action_push")
            intent.putExtra("intent_params_id", pushMsg.content)
            intent.putExtra("intent_params_tab", 1)
            intent.putExtra("intent_params_type", pushMsg.intentType)
            intent.putExtra("intent_msg_type", pushMsg.type)
            // 图标bitmap
            ImageLoader.loadBitmapFromUrl(AppContext.applicationContext, pushMsg.logourl) {
                showNotification(pushMsg, intent, it)
            }
        }
    }
}
