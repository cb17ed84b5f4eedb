/*
 * Converts each raw WssMessageBean emitted upstream into a nullable AskCaptainCardBean for a typed
 * downstream collector. When the cached unboxingData is already an AskCaptainCardBean, it is
 * forwarded as is. Otherwise the message's json is reparsed with the given Type while holding the
 * shared lock. The result replaces unboxingData, so other subscribers of the same message object
 * find it already converted.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import android.util.Log
import app.util.JsonUtils
import app.wss.WssMessageManager
import app.wss2.WssMessageBean
import com.cydanix.dranolor.dranolor_api.bean.AskCaptainCardBean
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Type

class CaptainCardBeanCollector<T>(private val collector: FlowCollector<AskCaptainCardBean?>, private val type: Type, private val lock: Any) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        var wssMessageBean = value as WssMessageBean<Any?>
        val unboxingData = wssMessageBean.unboxingData;
        if (unboxingData !is AskCaptainCardBean) {
            val instance = WssMessageManager;
            if (instance.isDebugEnabled()) {
                var simpleName = unboxingData?.javaClass?.kotlin
                Log.e("TAG-wss", "subscribe-1: 订阅的类型type=" + type + ",内存中的类型：class=" + simpleName);
            }
            // The unboxingData check is repeated under the lock, because another collector may
            // have converted the same message while this one waited.
            synchronized(lock, fun() {
                val unboxingData2 = wssMessageBean.unboxingData;
                if (unboxingData2 !is AskCaptainCardBean) {
                    val instance2 = WssMessageManager;
                    if (instance2.isDebugEnabled() && unboxingData !is AskCaptainCardBean) {
                        var simpleName2 = unboxingData2?.javaClass?.kotlin
                        Log.e("TAG-wss", "subscribe-2: 订阅的类型type=" + type + ",内存中的类型：class=" + simpleName2 + ",重新转换数据");
                    }
                    val fromJson = JsonUtils.fromJson<Any>(wssMessageBean.json, type);
                    wssMessageBean.unboxingData = fromJson;
                }
            })
        }
        // This cast relies on the bean now holding an AskCaptainCardBean or null after the
        // conversion above.
        collector.emit(wssMessageBean.unboxingData as AskCaptainCardBean?);
        return;
    }
}
