/*
 * Collects the view model's self-mic state flow and hands each Int state, after logging it, to the
 * fragment's notifySelfMicState.
 */
package com.cydanix.dranolor.dranolor_api

import app.log4.Logger2
import kotlinx.coroutines.flow.FlowCollector

class SelfMicStateObserver(
    private val fragment: PublicLiveFragment
) {
    suspend fun observe() {
        // A null view model or a null flow ends observe without collecting anything.
        val mVModel = fragment.mViewModel ?: return
        mVModel.selfMicStateFlow()?.collect(SelfMicStateCollector(fragment))
    }

    class SelfMicStateCollector(
        private val fragment: PublicLiveFragment
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            Logger2.info(fragment.TAG, "observeFlowDatas:: selfMicState:$value")
            fragment.notifySelfMicState(value)
        }
    }
}
