/*
 * Listens on two websocket paths for recommend-match messages: an EventCallback that receives
 * WssResponseMessage and a WssMessageHandler that receives raw JSON. Each path parses the message
 * into an IMBean and passes it to handleMessage. handleMessage tracks every message that has an
 * id, marking whether MsgDeduplicator reported it as a duplicate. For non-duplicates only, it
 * posts a RecommendMatchEvent on EventBus. Nothing is received until register is called, and
 * register unregisters first so that repeated calls leave a single registration.
 */
package app.analytics2

import app.util.JsonUtils
import app.log4.Logger2
import app.scheduling.MainDispatcher
import app.listener2.WssClient
import app.coroutine2.MsgDeduplicator
import app.wss.model.EventCallback
import wss.WssMessageHandler
import app.base2.EventBus
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent
import app.services.ServiceLocator
import matchevent.SystemRecommendMatchEvent as RecommendMatchEvent
import com.cydanix.core.wss.msg.WssMsgWrapper
import com.cydanix.feature.echo.echo_api.bean.IMBean
import com.daltavia.core.wss.bean.WssResponseMessage

/**
 * im消息通道上报
 */
object IMObserver {
    private val logTag = "${IMObserver::class.java.simpleName}"

    // 推荐匹配消息类型
    private val recommendMatchTypes = setOf("SYS_RECOMMEND_MATCH")

    /**
     * A null message or a missing uniq_msg_id returns before any tracking, so such messages leave
     * no trace.
     */
    private fun handleMessage(customMsg: IMBean?, from: String?) {
        if (customMsg == null) {
            return
        }

        val messageId = customMsg.uniq_msg_id ?: return
        val isAlreadyExist = MsgDeduplicator.isDuplicate(messageId)

        // Tracking happens before the duplicate check returns, so repeats are still reported with
        // choosed false; the type sent is this fixed string, not customMsg.msgType.
        trackWssChannel(from, !isAlreadyExist, "SYS_RECOMMEND_MATCH")

        Logger2.info(
            logTag,
            "handleMsg:: isAlreadyExist =$isAlreadyExist,from:$from,msgType::SYS_RECOMMEND_MATCH"
        )

        if (isAlreadyExist) {
            return
        }

        // Only this type posts an event; any other msgType reaching here is tracked and logged but
        // otherwise dropped.
        when (customMsg.msgType) {
            "SYS_RECOMMEND_MATCH" -> EventBus.post(RecommendMatchEvent(customMsg))
        }

    }

    /**
     * A ByteArray payload is decoded as UTF-8 text; any other payload is serialized back to JSON
     * first. Any exception during parsing is logged and yields null.
     */
    private fun parseWssMessage(wssMessage: WssResponseMessage): IMBean? {
        try {
            val bytes = wssMessage.data
            val json = if (bytes is ByteArray) String(bytes)
            else JsonUtils.toJson(wssMessage.data)
            return JsonUtils.fromJson(json, IMBean::class.java)
        } catch (e: Exception) {
            Logger2.error(logTag, "wssMsgToCustom:${e.message}")
        }
        return null
    }

    private val wssObserver = object : EventCallback<WssResponseMessage> {
        override fun onEvent(t: WssResponseMessage) {
            val customMsg = parseWssMessage(t)
            Logger2.info(logTag, "wssObserver :: customMsg = ")
            // A failed parse gives a null msgType, which the set does not contain, so the message
            // is ignored.
            if (recommendMatchTypes.contains(customMsg?.msgType)) {
                handleMessage(customMsg, "ds")
            }
        }
    }

    private val managerListener = object : WssMessageHandler {
        override fun getName(): String = "IMManager"

        // Only msgType decides the match; type is ignored.
        override fun matches(type: String?, msgType: String?): Boolean {
            return recommendMatchTypes.contains(msgType)
        }

        override fun onMessage(jsonStr: String?, wrapper: WssMsgWrapper?) {
            val customMsg = JsonUtils.fromJson(jsonStr, IMBean::class.java) ?: return
            // handleMessage runs later through MainDispatcher, not inside this callback.
            MainDispatcher.postDelayed {
                handleMessage(customMsg, "ds")
            }
        }
    }

    fun register() {
        Logger2.info(logTag, "ImObserver :: register")
        // 避免多次注册
        WssClient.unregisterMessageObserver(wssObserver, managerListener)
        WssClient.registerMessageObserver(wssObserver, managerListener)
    }

    fun unregister() {
        Logger2.info(logTag, "ImObserver :: unRegister")
        WssClient.unregisterMessageObserver(wssObserver, managerListener)
    }


    /**
     * 上报WSS通道消息事件
     *
     * @param realtime 消息通道
     * @param choosed  消息是否被选中（未重复）
     * @param msgType  消息类型
     */
    private fun trackWssChannel(realtime: String?, choosed: Boolean, msgType: String?) {
        // If no MomentTracker is available from ServiceLocator, the event is silently not sent.
        val tracker = ServiceLocator.get(MomentTracker::class.java)
        tracker?.track(
            TrackEvent("wss_channel")
                .put("channel", realtime)
                .put("msg_type", msgType)
                .put("choosed", choosed)
        )
    }
}
