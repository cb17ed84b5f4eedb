/*
 * Logs each guest wrapper from the find-guests flow under the fragment's tag, then passes it to
 * showFindGuests.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.feature.common.bean.bean.dranolor.MemberWrapper
import kotlinx.coroutines.flow.FlowCollector
import app.log4.Logger2

class FindGuestsCollector(private val fragment: PublicLiveFragment) :
    FlowCollector<MemberWrapper> {

    override suspend fun emit(value: MemberWrapper) {
        onGuestFound(value)
    }

    suspend fun onGuestFound(wrapper: MemberWrapper) {
        Logger2.info(fragment.TAG, "observeFlowDatas:: findGuestData:" + wrapper)

        // Runs once per emitted wrapper, in the order the flow emits them.
        fragment.showFindGuests(wrapper)
    }

}
