/*
 * Turns websocket offline messages into a KickOutInfo(true) event on EventBus through two
 * handlers. One is an observer that parses each response into IMBean and checks msgType; the other
 * is a handler that WssClient matches by msgType, and it posts through MainDispatcher. registerAll
 * removes and then re-adds both as a pair, while registerWssListener only removes them.
 */
package app.apm

import app.base2.EventBus
import app.listener2.WssClient
import app.log4.Logger2 as Logger
import app.scheduling.MainDispatcher
import app.session.KickOutInfo
import app.util.JsonUtils
import app.wss.model.EventCallback
import com.cydanix.core.wss.msg.WssMsgWrapper
import com.cydanix.feature.echo.echo_api.bean.IMBean
import com.daltavia.core.wss.bean.WssResponseMessage
import wss.WssMessageHandler

object OfflineKickoutManager {
    private val tag = OfflineKickoutManager::class.java.simpleName
    private const val OFFLINE_ACTION = "APP_OFFLINE"

    private val kickoutObserver = object : EventCallback<WssResponseMessage> {
        override fun onEvent(t: WssResponseMessage) {
            // A parse failure returns null, which makes msgType null, so nothing is posted.
            val bean = parseMessage(t)
            Logger.info(tag, "kickoutObserver::msgType=${bean?.msgType}")
            if (bean?.msgType == OFFLINE_ACTION) {
                EventBus.post(KickOutInfo(true))
            }
        }
    }

    private val wssListener = object : WssMessageHandler {
        override fun getName(): String {
            return tag
        }

        override fun matches(type: String, msgType: String): Boolean {
            // The type argument is ignored; only msgType decides the match.
            return OFFLINE_ACTION == msgType
        }

        override fun onMessage(action: String, msg: WssMsgWrapper) {
            // The event is posted later on MainDispatcher rather than inside the callback, and the
            // message body is never read.
            MainDispatcher.postDelayed {
                EventBus.post(KickOutInfo(true))
            }
        }
    }

    // 仅移除监听
    fun registerWssListener() {
        WssClient.unregisterMessageObserver(kickoutObserver, wssListener)
    }

    private fun parseMessage(response: WssResponseMessage): IMBean? {
        var bean: IMBean? = null
        try {
            // Byte payloads are decoded as UTF-8 text, and other payloads are serialized back to
            // JSON, so both reach the same IMBean parse; any exception returns null.
            val str = if (response.data is ByteArray) {
                String(response.data as ByteArray)
            } else {
                JsonUtils.toJson(response.data)
            }
            bean = JsonUtils.fromJson(str, IMBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error(tag, "wssMsgToCustom:${e.message}")
        }
        return bean
    }

    fun registerAll() {
        WssClient.apply {
            unregisterMessageObserver(kickoutObserver, wssListener)
            registerMessageObserver(kickoutObserver, wssListener)
        }
    }
}
