/*
 * Receives Huawei HMS push callbacks and reports service lifecycle, received messages and new
 * tokens to PushDispatcher under the HUAWEI channel. Each received message and each token from the
 * single-argument onNewToken is also forwarded to a Getui HmsPushMessageService instance. The
 * delivery, send and token-error callbacks, and the onNewToken overload that takes a Bundle, only
 * log after their superclass call.
 */
package com.daltavia.base.push.push.huawei

import android.os.Bundle
import app.push2.PushChannel
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.igexin.sdk.HmsPushMessageService
import com.daltavia.base.push.bean.PushData
import app.push.PushDispatcher
import logger.AppLogger

class DaltaviaHWService : HmsMessageService() {

    private val logTag = DaltaviaHWService::class.java.simpleName
    /**
     * Held for the service's lifetime, so messages and tokens reach the Getui side after this
     * class has dispatched them.
     */
    private val pushService = HmsPushMessageService()

    override fun onCreate() {
        super.onCreate()
        AppLogger().i(logTag, "onCreate()")
        PushDispatcher.dispatchServiceCreate(PushChannel.HUAWEI)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger().i(logTag, "onDestroy()")
        PushDispatcher.dispatchServiceDestroy(PushChannel.HUAWEI)
    }

    override fun onMessageDelivered(msgId: String?, e: Exception?) {
        super.onMessageDelivered(msgId, e)
        AppLogger().i(logTag, "onMessageDelivered :: msgId = $msgId\nexception = $e")
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)
        AppLogger().i(logTag, "onMessageReceived :: message = ${message?.data}")
        // Dispatch runs even when message is null, passing null data and a null id; no task id is
        // available here, so null is passed for it.
        PushDispatcher.dispatchReceivedPush(PushChannel.HUAWEI,
            PushData.factory.create(message?.data, message?.messageId, null)
        )
        pushService.onMessageReceived(message)
    }

    override fun onMessageSent(msgId: String?) {
        super.onMessageSent(msgId)
        AppLogger().i(logTag, "onMessageSent :: msgId = $msgId")
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        AppLogger().i(logTag, "onNewToken :: token = $token")
        // A null token is not dispatched, but it is still forwarded below.
        token?.let {
            PushDispatcher.dispatchClientId(PushChannel.HUAWEI, it)
        }
        pushService.onNewToken(token)
    }

    override fun onSendError(msgId: String?, exception: Exception?) {
        super.onSendError(msgId, exception)
        AppLogger().i(logTag, "onSendError :: msgId = $msgId\nexception = $exception")
    }

    override fun onTokenError(e: Exception?) {
        super.onTokenError(e)
        AppLogger().i(logTag, "onTokenError ::\nexception = $e")
    }

    override fun onTokenError(e: Exception?, bundle: Bundle?) {
        super.onTokenError(e, bundle)
        AppLogger().i(logTag, "onTokenError ::\nexception = $e\nbundle -> $bundle")
    }

    /**
     * This overload only logs; it neither dispatches nor forwards the token.
     */
    override fun onNewToken(token: String?, bundle: Bundle?) {
        super.onNewToken(token, bundle)
        AppLogger().i(logTag, "onNewToken :: token = $token\nbundle -> $bundle")
    }

}
