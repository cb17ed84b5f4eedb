/*
 * Hands each incoming message bean downstream as its unboxed data, re-parsing the bean's JSON into
 * DranoLorRoomMsgCommon with the given type when the stored data is some other class. The result
 * is stored back on the message. The check runs once outside the lock and again inside it, so when
 * subscribers share one lock and one message only the first parses. ConvertingFlow builds one of
 * these for each collect call.
 */
package com.velneto.game.mining.component.subcomponent

import android.util.Log
import com.alrivio.core.common.data.live.DranoLorRoomMsgCommon
import app.util.JsonUtils
import kotlinx.coroutines.flow.FlowCollector
import app.wss.WssMessageManager
import app.wss2.WssMessageBean
import java.lang.reflect.Type

/**
 * The type is force-unwrapped only when a re-parse is needed, so a null type throws on the first
 * message whose data needs converting.
 */
internal class ConvertingCollector<T>(
    private val collector: FlowCollector<T>,
    private val type: Type?,
    private val lock: Any
) : FlowCollector<Any?> {
    /**
     * Every value must be a WssMessageBean, or the cast throws. If the unboxed data is not
     * DranoLorRoomMsgCommon, the JSON is parsed again and the result is stored back on the
     * shared message.
     */
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val message = value as WssMessageBean<Any?>
        val data = message.unboxingData
        // 当前对象中的数据不是订阅的数据类型时，需要重新转换
        if (data !is DranoLorRoomMsgCommon) {
            // 打印数据类型的转换
            if (WssMessageManager.isDebugEnabled()) {
                Log.e(
                    "TAG-wss",
                    "subscribe-1: 订阅的类型type=${type},内存中的类型：class=${data?.let { it::class }}"
                )
            }
            // 防止刚进入，被其他线程处理数据类型非相同的数据
            synchronized(lock) {
                // Re-reads the field instead of using data, because another holder of the lock may
                // already have stored the converted value.
                if (message.unboxingData !is DranoLorRoomMsgCommon) {
                    if (WssMessageManager.isDebugEnabled() && data !is DranoLorRoomMsgCommon) {
                        Log.e(
                            "TAG-wss",
                            "subscribe-2: 订阅的类型type=${type},内存中的类型：class=${
                                message.unboxingData?.let {
                                    it::class
                                }
                            },重新转换数据"
                        )
                    }
                    // 按订阅的类型重新解析Json数据
                    message.unboxingData = JsonUtils.fromJson<DranoLorRoomMsgCommon>(
                        message.json, type!!
                    )
                }
            }
        }
        // Reads the field again so the value stored under the lock, not the stale data, goes
        // downstream.
        collector.emit(message.unboxingData as T)
    }
}
