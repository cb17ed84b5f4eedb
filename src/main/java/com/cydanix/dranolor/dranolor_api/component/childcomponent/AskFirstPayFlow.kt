/*
 * Adapts an untyped upstream flow into a Flow of AskFirstPayBean. Each collect call wraps the
 * downstream collector in a new AskFirstPayEmitCollector that shares this flow's Type and lock.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import com.cydanix.dranolor.dranolor_api.bean.AskFirstPayBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Type

class AskFirstPayFlow(private val flow: Flow<*>, private val type: Type, private val lock: Any) : Flow<AskFirstPayBean?> {
    override suspend fun collect(collector: FlowCollector<AskFirstPayBean?>) {
        flow.collect(AskFirstPayEmitCollector(collector, type, lock));
    }
}
