/*
 * Adapts a flow of raw socket message beans to a typed collector. When a bean's unboxed data is
 * not already a DranoLorRoomMsg, it parses the bean's json with the given Type under the given
 * lock and stores the result back on the bean. It then forwards the bean's data to the delegate.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import android.util.Log
import app.util.JsonUtils
import app.wss.WssMessageManager
import app.wss2.WssMessageBean
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Type

class RoomWssTypeLogCollector<T>(
    private val delegate: FlowCollector<T>,
    private val typeProvider: Type,
    private val lock: Any
) : FlowCollector<WssMessageBean<Any>> {
    override suspend fun emit(value: WssMessageBean<Any>) {
        // Unboxed data is missing or of another type: log it and re-parse the raw json into the subscribed type
        if (value.unboxingData == null || value.unboxingData !is DranoLorRoomMsg) {
            if (WssMessageManager.isDebugEnabled()) {
                Log.e(
                    "TAG-wss",
                    "subscribe-1: 订阅的类型type=${typeProvider},内存中的类型：class=${value.unboxingData?.javaClass?.kotlin}"
                )
            }
            // The check repeats inside the lock so that, when collectors share this lock and bean,
            // one that waited skips parsing if the data became a DranoLorRoomMsg meanwhile.
            synchronized(lock) {
                if (value.unboxingData == null || value.unboxingData !is DranoLorRoomMsg) {
                    if (WssMessageManager.isDebugEnabled() && value.unboxingData !is DranoLorRoomMsg) {
                        Log.e(
                            "TAG-wss",
                            "subscribe-2: 订阅的类型type=${typeProvider},内存中的类型：class=${value.unboxingData?.javaClass?.kotlin},重新转换数据"
                        )
                    }
                    value.unboxingData = JsonUtils.fromJson(
                        value.json,
                        typeProvider
                    )
                }
            }
        }
        // The cast to T is unchecked because of erasure, so a wrong type only fails later where
        // the delegate uses the value.
        delegate.emit(value.unboxingData as T)
    }
}
