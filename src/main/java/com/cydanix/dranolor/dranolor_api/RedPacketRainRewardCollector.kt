/*
 * Each reward list ready value collected is logged under the fragment's TAG, then its data and
 * assisted fields go to notifyRedPacketRainRewardListReady; the state type is imported under an
 * alias, so its declared name differs.
 */
package com.cydanix.dranolor.dranolor_api

import app.dranolor.state.RedPackageRainRewardListReadyData as RedPacketRainRewardListReadyData
import app.log4.Logger2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 红包雨奖励列表准备好后通知页面
 */
internal class RedPacketRainRewardCollector(private val fragment: PublicLiveFragment) :
    FlowCollector<RedPacketRainRewardListReadyData> {
    override suspend fun emit(value: RedPacketRainRewardListReadyData) {
        collectRedPacketRainReward(value)
    }

    private fun collectRedPacketRainReward(redPacketRainRewardListReadyData: RedPacketRainRewardListReadyData) {
        Logger2.info(
            fragment.TAG,
            "observeFlowDatas:: redPacketRainRewardListReadyData:$redPacketRainRewardListReadyData"
        )
        // The data and assisted fields are unpacked here, so the fragment receives plain fields
        // rather than the wrapper.
        fragment.notifyRedPacketRainRewardListReady(
            redPacketRainRewardListReadyData.data, redPacketRainRewardListReadyData.assisted
        )
    }
}
