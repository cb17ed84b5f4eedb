/*
 * Logs each room message from the quick match flow, then hands it to the fragment's
 * showQuickMatchProcess.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import kotlinx.coroutines.flow.FlowCollector
import app.log4.Logger2

class QuickMatchCollector(private val fragment: PublicLiveFragment) :
    FlowCollector<DranoLorRoomMsg> {

    override suspend fun emit(value: DranoLorRoomMsg) {
        onQuickMatchProcess(value)
    }

    suspend fun onQuickMatchProcess(msg: DranoLorRoomMsg) {
        Logger2.info(fragment.TAG, "observeFlowDatas:: quickMatchProcess:" + msg)

        // Runs in the collecting coroutine, once per message, in emission order.
        fragment.showQuickMatchProcess(msg)
    }

}
