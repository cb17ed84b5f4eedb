/*
 * Adapts a raw socket message flow into a flow of payloads. It decodes each message's JSON with
 * the given Type only when nothing is stored in unboxingData yet, then emits the stored value. The
 * lock serialises that lazy decode, so collectors sharing it decode a message once.
 */
package com.velneto.game.mining.component.subcomponent

import android.util.Log
import app.util.JsonUtils
import app.wss.WssMessageManager
import app.wss2.WssMessageBean
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PopupSubscribeFlow<T2>(
    private val upstream: Flow<T2>,
    private val type: Type,
    private val lock: Any
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        // Every collect call wraps the downstream collector, so upstream messages pass through the
        // decoding step first.
        upstream.collect(PopupSubscribeCollector(collector, type, lock))
    }

    class PopupSubscribeCollector<T2, C>(
        private val downstream: FlowCollector<C>,
        private val type: Type,
        private val lock: Any
    ) : FlowCollector<T2> {

        override suspend fun emit(value: T2) {

            // Unchecked cast: an upstream value that is not a WssMessageBean throws
            // ClassCastException here.
            val msg = value as WssMessageBean<Any>
            val unboxingData = msg.unboxingData
            if (unboxingData == null) {

                if (WssMessageManager.isDebugEnabled()) {
                    Log.e(
                        "TAG-wss",
                        "subscribe-1: 订阅的类型type=${type},内存中的类型：class=${if (unboxingData != null) unboxingData::class else null}"
                    )
                }
                synchronized(lock) {
                    // Re-checked under the lock because another collector may have stored the
                    // payload since the first read.
                    if (msg.unboxingData == null || msg.unboxingData !is Any) {
                        if (WssMessageManager.isDebugEnabled() && unboxingData !is Any) {
                            Log.e(
                                "TAG-wss",
                                "subscribe-2: 订阅的类型type=${type},内存中的类型：class=${if (msg.unboxingData != null) msg.unboxingData!!::class else null},重新转换数据"
                            )
                        }
                        msg.unboxingData = JsonUtils.instance.fromJson(msg.json, type)
                    }
                }
            }
            // Emits either the cached payload or the one just decoded; the cast to C is not
            // checked at runtime.
            downstream.emit(msg.unboxingData as C)
        }
    }
}
