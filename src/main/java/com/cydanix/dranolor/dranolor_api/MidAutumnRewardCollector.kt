/*
 * Each MidAutumnInfoBean collected from the mid-autumn reward flow is logged under the fragment's
 * TAG and then passed whole to showMidAutumnRewardDialog, so every emitted value leads to exactly
 * one such call.
 */
package com.cydanix.dranolor.dranolor_api

import app.log4.Logger2
import com.cydanix.dranolor.dranolor_api.family.bean.MidAutumnInfoBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收到中秋奖励数据后显示奖励弹窗
 */
internal class MidAutumnRewardCollector(private val fragment: PublicLiveFragment) :
    FlowCollector<MidAutumnInfoBean> {
    override suspend fun emit(value: MidAutumnInfoBean) {
        collectMidAutumnReward(value)
    }

    private fun collectMidAutumnReward(midAutumnRewardDialogData: MidAutumnInfoBean) {
        Logger2.info(
            fragment.TAG, "observeFlowDatas:: midAutumnRewardDialogData:$midAutumnRewardDialogData"
        )
        fragment.showMidAutumnRewardDialog(midAutumnRewardDialogData)
    }
}
