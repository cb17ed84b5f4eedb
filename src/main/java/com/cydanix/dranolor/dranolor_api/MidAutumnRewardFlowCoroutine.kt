/*
 * Feeds the mid-autumn reward flow to a MidAutumnRewardCollector; a null mViewModel skips
 * collection.
 */
package com.cydanix.dranolor.dranolor_api

/**
 * 收集 ViewModel 中的中秋奖励弹窗 Flow
 */
internal suspend fun PublicLiveFragment.observeMidAutumnReward() {
    mViewModel?.midAutumnRewardFlow()?.collect(MidAutumnRewardCollector(this))
}
