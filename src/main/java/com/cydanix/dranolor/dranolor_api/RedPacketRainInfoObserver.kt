/*
 * Relays red-packet-rain changes from the fragment's view model to the fragment. Each emitted item
 * is logged and then unpacked into its data, isFirst and isFromRelive fields for
 * notifyRedPacketRainInfoChanged.
 */
package com.cydanix.dranolor.dranolor_api

import app.dranolor.state.RedPacketRainInfoChangedData
import app.log4.Logger2
import kotlinx.coroutines.flow.FlowCollector

class RedPacketRainInfoObserver(
    private val fragment: PublicLiveFragment
) {
    suspend fun observe() {
        val mVModel = fragment.mViewModel ?: return
        // A null flow skips collection. Otherwise this call suspends for as long as the flow keeps
        // emitting.
        mVModel.redPacketRainInfoFlow()?.collect(RedPacketRainInfoCollector(fragment))
    }

    class RedPacketRainInfoCollector(
        private val fragment: PublicLiveFragment
    ) : FlowCollector<RedPacketRainInfoChangedData> {
        override suspend fun emit(value: RedPacketRainInfoChangedData) {
            Logger2.info(fragment.TAG, "observeFlowDatas:: redPacketRainInfoChangedData:$value")
            fragment.notifyRedPacketRainInfoChanged(value.data, value.isFirst, value.isFromRelive)
        }
    }
}
