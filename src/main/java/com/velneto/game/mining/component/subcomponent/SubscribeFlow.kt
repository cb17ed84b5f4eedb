/*
 * Works like the popup adapter, but requires a KeepsakeMsgBean payload. A stored payload of any
 * other class counts as missing, so it is decoded again from the message JSON with the given Type,
 * overwriting what another subscriber cached. The lock serialises this for collectors that share
 * it.
 */
package com.velneto.game.mining.component.subcomponent

import android.util.Log
import app.util.JsonUtils
import app.wss.WssMessageManager
import app.wss2.WssMessageBean
import com.cydanix.core.common.data.keepsake.KeepsakeMsgBean
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 自定义 Flow（拆箱逻辑）
 */
class SubscribeFlow<T2>(
    private val upstream: Flow<T2>,
    private val type: Type,
    private val lock: Any
) : Flow<KeepsakeMsgBean> {

    override suspend fun collect(collector: FlowCollector<KeepsakeMsgBean>) {
        upstream.collect(SubscribeCollector(collector, type, lock))
    }

    class SubscribeCollector<T2, C>(
        private val downstream: FlowCollector<C>,
        private val type: Type,
        private val lock: Any
    ) : FlowCollector<T2> {

        override suspend fun emit(value: T2) {

            val msg = value as WssMessageBean<Any>
            val unboxingData = msg.unboxingData
            // Example: if a popup subscriber already cached a plain object on this message, this
            // check fails and the JSON is decoded again with this flow's type.
            if (unboxingData == null || unboxingData !is KeepsakeMsgBean) {

                if (WssMessageManager.isDebugEnabled()) {
                    Log.e(
                        "TAG-wss",
                        "subscribe-1: 订阅的类型type=${type},内存中的类型：class=${if (unboxingData != null) unboxingData::class else null}"
                    )
                }
                synchronized(lock) {
                    // Re-checked under the lock, so a collector that was waiting skips decoding
                    // once a KeepsakeMsgBean has been stored.
                    if (msg.unboxingData == null || msg.unboxingData !is KeepsakeMsgBean) {
                        if (WssMessageManager.isDebugEnabled() && unboxingData !is KeepsakeMsgBean) {
                            Log.e(
                                "TAG-wss",
                                "subscribe-2: 订阅的类型type=${type},内存中的类型：class=${if (msg.unboxingData != null) msg.unboxingData!!::class else null},重新转换数据"
                            )
                        }
                        msg.unboxingData = JsonUtils.instance.fromJson(msg.json, type)
                    }
                }
            }
            // Emits the stored payload, whether it was cached or just decoded.
            downstream.emit(msg.unboxingData as C)
        }
    }
}
