package com.quararo.game.game_redpackage.ui

import app.event.GiftRankBean as FileUtils2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 红包刷新收集器
 */
class RefreshCollector(
    private val fragment: MyRedPackageFragment
) : FlowCollector<FileUtils2> {
    /**
     * Every emitted event triggers a full reload; the event's own value is ignored.
     */
    override suspend fun emit(value: FileUtils2) {
        fragment.mViewModel.loadPackageInfo()
    }
}
