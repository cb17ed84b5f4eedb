/*
 * Converts each raw auto-pick message into its bean, caching the parsed result on the message so
 * other collectors of that message can reuse it, then emits it downstream.
 */
package com.velneto.game.mining.component.subcomponent

import app.util.JsonUtils
import app.wss.WssMessageManager
import app.wss2.WssMessageBean
import android.util.Log
import com.velneto.game.mining.bean.GardenGameMessageAutoPickBean
import java.lang.reflect.Type
import kotlinx.coroutines.flow.FlowCollector

class AutoPickMapCollector<T : Any>(
    private val collector: FlowCollector<T>,
    private val type: Type,
    private val lock: Any
) : FlowCollector<WssMessageBean<T>> {

    override suspend fun emit(value: WssMessageBean<T>) {
        val message = value.unboxingData
        // Unlocked fast path: a cached bean of the right class skips parsing.
        if (message == null || message !is GardenGameMessageAutoPickBean) {
            if (WssMessageManager.isDebugEnabled()) {
                Log.e("TAG-wss", "subscribe-1: 订阅的类型type=$type,内存中的类型：class=${message?.let { it::class }}")
            }
            synchronized(lock) {
                // Re-checked under the lock: if two collectors both see null, the first parses and
                // the second finds the cached bean.
                val current = value.unboxingData
                if (current == null || current !is GardenGameMessageAutoPickBean) {
                    if (WssMessageManager.isDebugEnabled()) {
                        if (message != null && message !is GardenGameMessageAutoPickBean) {
                            Log.e("TAG-wss", "subscribe-2: 订阅的类型type=${type},内存中的类型：class=${value.unboxingData?.let { it::class }},重新转换数据")
                        }
                    }
                    // A cached object of another class is overwritten with a fresh parse.
                    value.unboxingData = JsonUtils.fromJson<GardenGameMessageAutoPickBean>(value.json, type) as T?
                }
            }
        }
        //现将缓存中的数据给订阅者
        collector.emit(value.unboxingData as T)
    }

}
