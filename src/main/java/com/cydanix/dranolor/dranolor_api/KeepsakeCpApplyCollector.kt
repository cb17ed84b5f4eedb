/*
 * Each value collected from the keepsake CP apply flow is logged under the fragment's TAG and then
 * handed to updateKeepsakeCpApplyView as its bean plus the onlyUpdateSmallHeart flag; emit only
 * delegates to the private method.
 */
package com.cydanix.dranolor.dranolor_api

import app.dranolor.state.KeepsakeCpApplyViewData
import app.log4.Logger2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收到信物 CP 申请数据后更新对应视图
 */
internal class KeepsakeCpApplyCollector(private val fragment: PublicLiveFragment) :
    FlowCollector<KeepsakeCpApplyViewData> {
    override suspend fun emit(value: KeepsakeCpApplyViewData) {
        collectKeepsakeCpApply(value)
    }

    private fun collectKeepsakeCpApply(keepsakeCpApplyData: KeepsakeCpApplyViewData) {
        Logger2.info(
            fragment.TAG, "observeFlowDatas:: keepsakeCpApplyData:$keepsakeCpApplyData"
        )
        fragment.updateKeepsakeCpApplyView(
            keepsakeCpApplyData.bean, keepsakeCpApplyData.onlyUpdateSmallHeart
        )
    }
}
