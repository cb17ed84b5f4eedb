/*
 * Flow collector that ignores the value of each GiftRankBean and reloads the fragment's
 * red-package info on every emission.
 */
package com.quararo.game.game_redpackage.ui

import app.event.GiftRankBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 红包刷新收集器
 */
class RefreshCollector(
    private val fragment: MyRedPackageFragment
) : FlowCollector<GiftRankBean> {
    override suspend fun emit(value: GiftRankBean) {
        fragment.mViewModel.loadPackageInfo()
    }
}
