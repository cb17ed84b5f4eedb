/*
 * Logs each emitted Int count and passes it unchanged to the fragment's notifyQiaomenCountChanged,
 * so it can be handed to a flow collect call.
 */
package com.cydanix.dranolor.dranolor_api

import app.log4.Logger2
import kotlinx.coroutines.flow.FlowCollector

class QiaomenCountCollector(private val fragment: PublicLiveFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        Logger2.info(fragment.TAG, "observeFlowDatas:: qiaomenCountData:$value")
        fragment.notifyQiaomenCountChanged(value)
    }
}
