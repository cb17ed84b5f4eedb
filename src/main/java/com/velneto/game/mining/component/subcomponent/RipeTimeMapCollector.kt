/*
 * Parses ripening-time change messages lazily: each raw message carries a cache slot, and the JSON
 * is decoded into the bean only if that slot is empty or holds a different class.
 */
package com.velneto.game.mining.component.subcomponent

import app.util.JsonUtils
import app.wss.WssMessageManager
import app.wss2.WssMessageBean
import android.util.Log
import com.velneto.game.mining.bean.GardenGameMessageRipeTimeChangeBean
import java.lang.reflect.Type
import kotlinx.coroutines.flow.FlowCollector

class RipeTimeMapCollector<T : Any>(
    private val collector: FlowCollector<T>,
    private val type: Type,
    private val lock: Any
) : FlowCollector<WssMessageBean<T>> {

    override suspend fun emit(value: WssMessageBean<T>) {
        val message = value.unboxingData
        // Both the debug logs and the parse are reached only on a cache miss.
        if (message == null || message !is GardenGameMessageRipeTimeChangeBean) {
            if (WssMessageManager.isDebugEnabled()) {
                Log.e("TAG-wss", "subscribe-1: 订阅的类型type=$type,内存中的类型：class=${message?.let { it::class }}")
            }
            // Locking per topic stops two concurrent collectors of the same message from both
            // writing the slot.
            synchronized(lock) {
                val current = value.unboxingData
                if (current == null || current !is GardenGameMessageRipeTimeChangeBean) {
                    if (WssMessageManager.isDebugEnabled()) {
                        // Logs only when the slot held a wrong-class object, not when it was
                        // simply empty.
                        if (message != null && message !is GardenGameMessageRipeTimeChangeBean) {
                            Log.e("TAG-wss", "subscribe-2: 订阅的类型type=${type},内存中的类型：class=${value.unboxingData?.let { it::class }},重新转换数据")
                        }
                    }
                    value.unboxingData = JsonUtils.fromJson<GardenGameMessageRipeTimeChangeBean>(value.json, type) as T?
                }
            }
        }
        collector.emit(value.unboxingData as T)
    }

}
