/*
 * Fans incoming WSS messages out as Kotlin flows. Two sources feed it: wssListener wraps each
 * handler callback's msgType and raw JSON in a WssMessageBean, and responseListener decodes byte
 * payloads from response events. Both register with WssClient when the object is first
 * initialised. Each bean goes to the global messageFlow and, if that type has been subscribed, to
 * its flow in topicFlows. subscribeRawData creates a type's flow on first use, subscribe decodes
 * it from JSON, and a per-type lock object guards each read or creation of a topicFlows entry.
 */
package app.wss

import android.annotation.SuppressLint
import android.util.Log
import app.listener2.WssClient
import app.util.JsonUtils
import app.wss.model.EventCallback
import app.wss2.WssMessageBean
import com.cydanix.core.wss.msg.WssMsgWrapper
import com.daltavia.core.wss.bean.WssResponseMessage
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import wss.WssMessageHandler

/**
 * 用来分发接收wss 的消息
 */
object WssMessageManager {
    private const val SDK_LOG_TAG = "WssMessageManager"


    /**
     * Fixed at false, so every Log call guarded by isDebugEnabled is skipped.
     */
    private val debugEnabled = false

    // 创建全局消息流
    private val messageFlow = MutableSharedFlow<WssMessageBean<*>>(
        replay = 0,
        extraBufferCapacity = 100000,
        onBufferOverflow = BufferOverflow.SUSPEND
    )


    fun isDebugEnabled(): Boolean {
        return debugEnabled
    }

    // 按类型创建流
    private val topicFlows = ConcurrentHashMap<String, MutableSharedFlow<WssMessageBean<*>>>()
    /**
     * getOrPut on a ConcurrentMap keeps whichever instance is stored first, so threads racing on a
     * new type share one lock.
     */
    private val topicLocks = ConcurrentHashMap<String, Any>()

    /**
     * Per-type flow, with no replay and a buffer of 10000.
     */
    fun createFlow() = MutableSharedFlow<WssMessageBean<*>>(
        replay = 0,
        extraBufferCapacity = 10000,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    fun getLock(msgType: String): Any {
        return topicLocks.getOrPut(msgType) { Any() }
    }

    val wssListener = object : WssMessageHandler {
        override fun getName(): String {
            return "WssMessageManager"
        }

        // Accepts every type and message type, so all messages reach onMessage.
        override fun matches(type: String?, msgType: String?): Boolean {
            return true
        }

        override fun onMessage(json: String?, wrapper: WssMsgWrapper?) {
            val msgType = wrapper?.msgType
            // A message with no type or with empty JSON is dropped before any flow sees it.
            if (msgType == null || json.isNullOrEmpty()) {
                if (isDebugEnabled()) {
                    Log.w(SDK_LOG_TAG, "收到无效的 WSS 消息: msgType=$msgType, json=$json")
                }
                return
            }
            if (isDebugEnabled()) {
                Log.i(SDK_LOG_TAG, "WssMessageManager---onReceive :: msgType = $msgType, receive json = $json")
            }
            // 构建新 Bean
            val bean = WssMessageBean<Any>(msgType, json)
            // tryEmit does not suspend the callback thread; if a collector lags and the buffer is
            // full, it returns false and that flow misses the bean.
            messageFlow.tryEmit(bean)
            // 分发给对应类型的订阅流
            synchronized(getLock(msgType)) {
                // The map read happens under the type's lock, but tryEmit runs after the lock is
                // released; null means nobody has subscribed to this type, so only messageFlow
                // gets the bean.
                topicFlows[msgType]
            }?.tryEmit(bean)
        }
    }
    private val responseListener = object : EventCallback<WssResponseMessage> {

        @SuppressLint("CheckResult")
        override fun onEvent(t: WssResponseMessage) {
            val responseMessage = t
            val data = responseMessage.data
            // Only byte-array payloads are handled; other data is ignored, and the bytes are
            // decoded with the platform default charset.
            if (data is ByteArray) {
                val string = String(data)
                val bean = JsonUtils.fromJson(string, WssMessageBean::class.java)
                if (bean == null) {
                    return
                }
                val msgType = bean.msgType ?: return

                // copy keeps the parsed fields but stores the full raw text as json, so subscribe
                // can decode it again into a typed object.
                val bean1 = bean.copy(json = string)
                messageFlow.tryEmit(bean1)
                // 分发给对应类型的订阅流
                synchronized(getLock(msgType)) {
                    topicFlows[msgType]
                }?.tryEmit(bean1)
            }
        }

    }

    fun subscribeRawData(msgType: String): Flow<WssMessageBean<*>> {
        val lock = getLock(msgType)
        // Lookup and creation share the type's lock, so two first subscribers end up with the same
        // flow.
        val originalFlow = synchronized(lock) {
            topicFlows[msgType] ?: createFlow().also { topicFlows[msgType] = it }
        }
        return originalFlow.filter { it.msgType == msgType }
    }

    /** The messages of one type, each decoded whole into [T] (null where it doesn't parse). */
    inline fun <reified T> subscribe(msgType: String): Flow<T?> =
        subscribeRawData(msgType).map { JsonUtils.fromJson(it.json, T::class.java) }

    init {
        // Runs the first time anything touches WssMessageManager; messages arriving before then
        // never reach these listeners.
        WssClient.registerMessageObserver(responseListener, wssListener)
    }

}
