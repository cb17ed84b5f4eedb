/*
 * Sends the red packet rain reward flow into a RedPacketRainRewardCollector; a null mViewModel
 * skips it.
 */
package com.cydanix.dranolor.dranolor_api

/**
 * 收集 ViewModel 中的红包雨奖励列表 Flow
 */
internal suspend fun PublicLiveFragment.observeRedPacketRainReward() {
    mViewModel?.redPacketRainRewardFlow()?.collect(RedPacketRainRewardCollector(this))
}
