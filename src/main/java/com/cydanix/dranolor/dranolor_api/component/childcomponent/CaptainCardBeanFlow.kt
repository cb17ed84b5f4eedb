/*
 * Adapts an untyped upstream flow into a Flow of AskCaptainCardBean. Each collect call wraps the
 * downstream collector in a new CaptainCardBeanCollector that uses this flow's Type and lock.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import com.cydanix.dranolor.dranolor_api.bean.AskCaptainCardBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Type

class CaptainCardBeanFlow(private val flow: Flow<*>, private val type: Type, private val lock: Any) : Flow<AskCaptainCardBean?> {
    override suspend fun collect(collector: FlowCollector<AskCaptainCardBean?>) {
        flow.collect(CaptainCardBeanCollector(collector, type, lock));
    }
}
