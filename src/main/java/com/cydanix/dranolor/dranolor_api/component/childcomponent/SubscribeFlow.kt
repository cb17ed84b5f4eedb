package com.cydanix.dranolor.dranolor_api.component.childcomponent

import android.util.Log
import app.util.JsonUtils
import app.wss.WssMessageManager
import app.wss2.WssMessageBean
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts a socket message flow into a flow of DranoLorRoomMsg, converting each message's unboxed
 * data to the subscribed type before it is passed on.
 */
class SubscribeFlow(
    private val upstream: Flow<WssMessageBean<Any?>>,
    private val type: Type,
    private val lock: Any,
) : Flow<DranoLorRoomMsg> {

    override suspend fun collect(collector: FlowCollector<DranoLorRoomMsg>) {
        upstream.collect(SubscribeCollector(collector, type, lock))
    }

    private class SubscribeCollector<T>(
        private val downstream: FlowCollector<T>,
        private val type: Type,
        private val lock: Any,
    ) :
        FlowCollector<WssMessageBean<Any?>> {
        override suspend fun emit(value: WssMessageBean<Any?>) {
            val data = value.getUnboxingData()
            if (data == null || data !is DranoLorRoomMsg) {
                if (WssMessageManager.isDebugEnabled()) {
                    Log.e(
                        "TAG-wss",
                        "subscribe-1: 订阅的类型type=${this.type},内存中的类型：class=${data?.let { it::class }}"
                    )
                }
                // The unlocked check can go stale, so the data is checked again under the lock and
                // only re-parsed if it still is not a DranoLorRoomMsg.
                synchronized(lock) {//多个线程中可能都在使用value,所以这里同步处理
                    if (value.getUnboxingData() == null || value.getUnboxingData() !is DranoLorRoomMsg) {
                        if (WssMessageManager.isDebugEnabled()) {
                            if (data !is DranoLorRoomMsg) {
                                Log.e(
                                    "TAG-wss",
                                    "subscribe-2: 订阅的类型type=${this.type},内存中的类型：class=${value.getUnboxingData()?.let { it::class }},重新转换数据"
                                )
                            }
                        }
                        // Parses the raw JSON again with the subscribed type and stores the result
                        // on the message, so later subscribers reuse it.
                        val newData = JsonUtils.fromJson<Any>(value.getJson(), type)
                        value.setUnboxingData(newData)
                    }
                }
            }
            // The cast is unchecked; if the re-parse still yields a non-matching object, the
            // failure surfaces in the downstream collector.
            downstream.emit(value.getUnboxingData() as T)
        }
    }
}
