/*
 * Collects the ViewModel's feedInfo flow, skipping null values, and hands each item to
 * FeedInfoCollector; it suspends while collecting.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import kotlinx.coroutines.flow.filterNotNull

class FeedCatStateCollector(private val fragment: TabCpSpaceCatFragment) {
    suspend fun collect() {
        fragment.mViewModel.feedInfo.filterNotNull().collect(FeedInfoCollector(fragment))
    }
}
