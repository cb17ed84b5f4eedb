/*
 * Passes each feed info emission to the fragment's showFeedInfo; the flow type is non-null, so the
 * value always arrives present.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import com.cydanix.core.common.data.live.CpSpaceFeedInfo
import kotlinx.coroutines.flow.FlowCollector

internal class FeedInfoCollector(
    private val fragment: TabCpSpaceCatFragment
) : FlowCollector<CpSpaceFeedInfo> {

    override suspend fun emit(value: CpSpaceFeedInfo) {
        fragment.showFeedInfo(value)
    }

}
