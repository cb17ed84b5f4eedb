/*
 * Converts each raw WssMessageBean emitted upstream into a nullable AskFirstPayBean for a typed
 * downstream collector. If the message's cached unboxingData already has that type, it passes
 * straight through. Otherwise the message's json is parsed again with the given Type under a
 * shared lock. The result is written back into the bean, so later collectors of the same message
 * reuse it.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import android.util.Log
import app.util.JsonUtils
import app.wss.WssMessageManager
import app.wss2.WssMessageBean
import com.cydanix.dranolor.dranolor_api.bean.AskFirstPayBean
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Type

class AskFirstPayEmitCollector<T>(private val collector: FlowCollector<AskFirstPayBean?>, private val type: Type, private val lock: Any) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val wssMessageBean = value as WssMessageBean<Any?>
        val unboxingData = wssMessageBean.unboxingData
        if (unboxingData !is AskFirstPayBean) {
            val instance = WssMessageManager
            if (instance.isDebugEnabled()) {
                val simpleName = unboxingData?.javaClass?.kotlin
                Log.e("TAG-wss", "subscribe-1: 订阅的类型type=" + type + ",内存中的类型：class=" + simpleName);
            }
            // The type is checked again inside the lock, so once one collector has cached an
            // AskFirstPayBean, others waiting on the same lock skip reparsing.
            synchronized(lock) {
                val unboxingData2 = wssMessageBean.unboxingData
                if (unboxingData2 !is AskFirstPayBean) {
                    val instance2 = WssMessageManager
                    if (instance2.isDebugEnabled() && unboxingData !is AskFirstPayBean) {
                        val simpleName2 = unboxingData2?.javaClass?.kotlin
                        Log.e("TAG-wss", "subscribe-2: 订阅的类型type=" + type + ",内存中的类型：class=" + simpleName2 + ",重新转换数据")
                    }
                    val fromJson = JsonUtils.fromJson<Any>(wssMessageBean.json, type)
                    wssMessageBean.unboxingData = fromJson
                }
            }
        }
        // If parsing produced null, null is emitted downstream.
        collector.emit(wssMessageBean.unboxingData as AskFirstPayBean?)
    }
}
