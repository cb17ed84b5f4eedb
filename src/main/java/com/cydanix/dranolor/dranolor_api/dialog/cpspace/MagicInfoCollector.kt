/*
 * Passes each non-null magic info emission to the fragment's showCatMagicInfo, serving as the
 * collector for the view model's magicInfo flow.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import com.cydanix.core.common.data.live.CpSpaceCatMagicInfo
import kotlinx.coroutines.flow.FlowCollector

internal class MagicInfoCollector(
    private val fragment: TabCpSpaceCatFragment
) : FlowCollector<CpSpaceCatMagicInfo> {

    override suspend fun emit(value: CpSpaceCatMagicInfo) {
        fragment.showCatMagicInfo(value)
    }
}
