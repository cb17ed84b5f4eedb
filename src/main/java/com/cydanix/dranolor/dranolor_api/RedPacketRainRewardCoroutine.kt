package com.cydanix.dranolor.dranolor_api

import app.dranolor.state.RedPackageRainRewardListReadyData as RedPacketRainRewardListReadyData

/**
 * 红包雨奖励列表加载协程绑定
 *
 * 逻辑：
 *   1. 如果 shouldEmit == true，则将 PacketRainRewardList 发射到红包雨奖励 Flow
 *   2. 如果 result 是 ApiResult 且 code == 20013，发射空数据到 flow
 */
class RedPacketRainRewardCoroutine(
    private val shouldEmit: Boolean,
    private val viewModel: PublicLiveViewModel,
    private val result: Any?,
    private val assisted: Boolean
) {
    suspend operator fun invoke() {
        if (shouldEmit) {
            // 解包为 PacketRainRewardList 并发射
            val rewardList = result as? com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainRewardList
            viewModel.getRedPacketRainRewardFlow().emit(RedPacketRainRewardListReadyData(rewardList, assisted))
        }
        // 处理特定错误码
        if (result is com.daltavia.core.common.api.ApiResult) {
            // This check runs even after the emit above, so an ApiResult with code 20013 can make
            // two emissions in one call.
            if (result.code == 20013) {
                viewModel.getRedPacketRainRewardFlow().emit(RedPacketRainRewardListReadyData(null, false))
            }
        }
    }
}
