/*
 * Each MembersInfoState collected is logged under the fragment's TAG, then split into its data and
 * type for notifyMembersInfoWithData; emit does nothing beyond this delegation.
 */
package com.cydanix.dranolor.dranolor_api

import app.dranolor.state.MembersInfoState
import app.log4.Logger2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收到成员信息后通知页面刷新
 */
internal class MembersInfoCollector(private val fragment: PublicLiveFragment) :
    FlowCollector<MembersInfoState> {
    override suspend fun emit(value: MembersInfoState) {
        collectMembersInfo(value)
    }

    private fun collectMembersInfo(membersInfoViewData: MembersInfoState) {
        // The log runs before the fragment call, so a value is recorded even if that call throws.
        Logger2.info(fragment.TAG, "observeFlowDatas:: membersInfoViewData:$membersInfoViewData")
        fragment.notifyMembersInfoWithData(
            membersInfoViewData.data, membersInfoViewData.type
        )
    }
}
