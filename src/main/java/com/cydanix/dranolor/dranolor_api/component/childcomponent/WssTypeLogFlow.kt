/*
 * Wraps an upstream flow of raw socket beans as a flow of DranoLorRoomMsg, subscribing upstream
 * through a new WssTypeLogCollector on each collect.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.wss2.WssMessageBean
import java.lang.reflect.Type

class WssTypeLogFlow(private val upstream: Flow<WssMessageBean<Any>>, private val typeProvider: Type, private val lock: Any) : Flow<DranoLorRoomMsg> {
    override suspend fun collect(collector: FlowCollector<DranoLorRoomMsg>) {
        // Each collection gets its own collector, but all of them share the lock given here.
        upstream.collect(
            WssTypeLogCollector<DranoLorRoomMsg>(
                collector,
                typeProvider,
                lock
            )
        )
    }

}
