package com.cydanix.dranolor.dranolor_api.component.childcomponent

import android.util.Log
import app.util.JsonUtils
import app.wss.WssMessageManager
import app.wss2.WssMessageBean
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Type

/**
 * Adapts raw socket messages to a typed collector, re-parsing the json when the stored data is not
 * a DranoLorRoomMsg.
 */
class WssTypeLogCollector<T>(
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
            // The check is repeated under the lock so that collectors sharing the same lock parse
            // a given message only once and then reuse the stored result.
            synchronized(lock) {
                if (value.unboxingData == null || value.unboxingData !is DranoLorRoomMsg) {
                    if (WssMessageManager.isDebugEnabled() && value.unboxingData !is DranoLorRoomMsg) {
                        Log.e(
                            "TAG-wss",
                            "subscribe-2: 订阅的类型type=${typeProvider},内存中的类型：class=${value.unboxingData?.javaClass?.kotlin},重新转换数据"
                        )
                    }
                    // The parsed result is written back into the message, so later collectors of
                    // the same message skip the parse.
                    value.unboxingData = JsonUtils.fromJson(
                        value.json,
                        typeProvider
                    )
                }
            }
        }
        // Unchecked cast: if the json does not parse to T, the failure shows up in the delegate,
        // not here.
        delegate.emit(value.unboxingData as T)
    }
}
