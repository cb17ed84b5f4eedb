/*
 * Receives callbacks from the Getui push SDK and forwards service lifecycle, the client id and
 * transmitted message payloads to PushDispatcher under the GETUI channel. Each payload message is
 * acknowledged to the SDK before its bytes are decoded and dispatched as PushData. Notification,
 * command, online-state and pid callbacks are only logged.
 */
package com.daltavia.base.push.push.getui

import android.content.Context
import app.push2.PushChannel
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.daltavia.base.push.bean.PushData
import app.push.PushDispatcher
import logger.AppLogger

class DaltaviaGTService : GTIntentService() {

    private val logTag = DaltaviaGTService::class.java.simpleName

    override fun onCreate() {
        super.onCreate()
        AppLogger().i(logTag, "onCreate()")
        // The create event is reported after the superclass call, and onDestroy reports the
        // matching destroy event the same way.
        PushDispatcher.dispatchServiceCreate(PushChannel.GETUI)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger().i(logTag, "onDestroy()")
        PushDispatcher.dispatchServiceDestroy(PushChannel.GETUI)
    }

    override fun onNotificationMessageArrived(context: Context?, notificationMessage: GTNotificationMessage?) {
        AppLogger().i(logTag, "onNotificationMessageArrived :: notificationMessage = $notificationMessage")
    }

    override fun onNotificationMessageClicked(context: Context?, notificationMessage: GTNotificationMessage?) {
        AppLogger().i(logTag, "onNotificationMessageClicked :: notificationMessage = $notificationMessage")
    }

    /**
     * The client id is uploaded with the log entry and also dispatched, so the dispatcher gets
     * every id the SDK reports here.
     */
    override fun onReceiveClientId(context: Context?, clientID: String) {
        AppLogger().infoWithUpload(logTag, "onReceiveClientId :: clientId = $clientID",
            upload = true
        )
        PushDispatcher.dispatchClientId(PushChannel.GETUI, clientID)
    }

    override fun onReceiveCommandResult(context: Context?, cmdMessage: GTCmdMessage?) {
        AppLogger().i(logTag, "onReceiveCommandResult :: cmdMessage = $cmdMessage")
    }

    override fun onReceiveMessageData(context: Context?, message: GTTransmitMessage?) {
        AppLogger().i(logTag, "onReceiveMessageData()")
        // A null message ends the call before any feedback is sent or anything is dispatched.
        message ?: return

        // Feedback with the fixed code is sent before the payload check, so a message with a null
        // payload is still acknowledged; the returned result is only logged.
        val ret = PushManager.getInstance().sendFeedbackMessage(this, message.taskId, message.messageId, 90001)
        AppLogger().i(logTag, "onReceiveMessageData :: call sendFeedbackMessage result = $ret")

        val payload = message.payload
        if (payload != null) {
            // The byte payload is decoded with Kotlin's default UTF-8 charset into the text handed
            // to PushData.
            val msg = String(payload)
            AppLogger().infoWithUpload(logTag, "onReceiveMessageData :: messageId = ${message.messageId}, " +
                    "taskId = ${message.taskId}, cid = ${message.clientId}, message = $msg",
                upload = true
            )
            PushDispatcher.dispatchReceivedPush(PushChannel.GETUI,
                PushData.factory.create(msg, message.messageId, message.taskId)
            )
        } else {
            // A missing payload is reported as an uploaded error, and nothing reaches the
            // dispatcher.
            AppLogger().errorWithUpload(logTag, "onReceiveMessageData :: payload is null, " +
                    "messageId = ${message.messageId}, taskId = ${message.taskId}, cid = ${message.clientId}",
                upload = true
            )
        }
    }

    override fun onReceiveOnlineState(context: Context?, online: Boolean) {
        AppLogger().i(logTag, "onReceiveOnlineState :: ${if (online) "online" else "offline"}")
    }

    override fun onReceiveServicePid(context: Context?, pid: Int) {
        AppLogger().i(logTag, "onReceiveServicePid :: pid = $pid")
    }

}
