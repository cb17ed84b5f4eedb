/*
 * Wraps an upstream flow of raw socket beans as a flow of DranoLorRoomMsg; each collect call
 * subscribes upstream through a fresh RoomWssTypeLogCollector that shares this type and lock.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.wss2.WssMessageBean
import java.lang.reflect.Type

class RoomWssTypeLogFlow(private val upstream: Flow<WssMessageBean<Any>>, private val type: Type, private val lock: Any) : Flow<DranoLorRoomMsg> {
    override suspend fun collect(collector: FlowCollector<DranoLorRoomMsg>) {
        upstream.collect(RoomWssTypeLogCollector<DranoLorRoomMsg>(collector, type, lock))
    }
}
