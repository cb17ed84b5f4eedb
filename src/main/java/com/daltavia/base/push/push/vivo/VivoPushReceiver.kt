/*
 * Handles vivo push callbacks. The skip content of a clicked notification is dispatched as
 * PushData under the VIVO channel, and the registration id is dispatched as the client id.
 */
package com.daltavia.base.push.push.vivo

import android.content.Context
import app.push2.PushChannel
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import com.daltavia.base.push.bean.PushData
import app.push.PushDispatcher
import logger.AppLogger

class VivoPushReceiver : OpenClientPushMessageReceiver() {

    companion object

    private val logTag = VivoPushReceiver::class.java.simpleName

    override fun onNotificationMessageClicked(context: Context?, message: UPSNotificationMessage?) {
        AppLogger().i(logTag, "onNotificationMessageClicked :: message = $message")
        // A null message or missing skip content returns without dispatching; the message id is
        // converted to text, and no task id is passed.
        val skipContent = message?.skipContent ?: return
        PushDispatcher.dispatchReceivedPush(PushChannel.VIVO,
            PushData.factory.create(skipContent, message.msgId.toString(), null)
        )
    }

    override fun onReceiveRegId(context: Context?, regId: String?) {
        AppLogger().i(logTag, "onReceiveRegId :: regId == $regId")
        // A null regId is logged as an error, and the method returns before dispatch.
        regId ?: run {
            AppLogger().e(logTag, "onReceiveRegId :: regId is null")
            return@onReceiveRegId
        }
        PushDispatcher.dispatchClientId(PushChannel.VIVO, regId)
    }

}
