/*
 * Same parse-and-cache step for refresh messages: the bean is parsed from the message's JSON only
 * when the cache is empty or holds another class, and the cached value is emitted.
 */
package com.velneto.game.mining.component.subcomponent

import app.util.JsonUtils
import app.wss.WssMessageManager
import app.wss2.WssMessageBean
import android.util.Log
import com.velneto.game.mining.bean.GardenGameMessageRefreshBean
import java.lang.reflect.Type
import kotlinx.coroutines.flow.FlowCollector

class RefreshMapCollector<T : Any>(
    private val collector: FlowCollector<T>,
    private val type: Type,
    private val lock: Any
) : FlowCollector<WssMessageBean<T>> {

    override suspend fun emit(value: WssMessageBean<T>) {
        val message = value.unboxingData
        if (message == null || message !is GardenGameMessageRefreshBean) {
            if (WssMessageManager.isDebugEnabled()) {
                Log.e("TAG-wss", "subscribe-1: 订阅的类型type=$type,内存中的类型：class=${message?.let { it::class }}")
            }
            // The topic lock makes the check and the parse atomic, so one message object is not
            // parsed twice at the same time.
            synchronized(lock) {
                val current = value.unboxingData
                if (current == null || current !is GardenGameMessageRefreshBean) {
                    if (WssMessageManager.isDebugEnabled()) {
                        if (message != null && message !is GardenGameMessageRefreshBean) {
                            Log.e("TAG-wss", "subscribe-2: 订阅的类型type=${type},内存中的类型：class=${value.unboxingData?.let { it::class }},重新转换数据")
                        }
                    }
                    value.unboxingData = JsonUtils.fromJson<GardenGameMessageRefreshBean>(value.json, type) as T?
                }
            }
        }
        // Downstream receives the bean from the message's cache, not a local copy, so it sees any
        // parse made by another collector.
        collector.emit(value.unboxingData as T)
    }

}
