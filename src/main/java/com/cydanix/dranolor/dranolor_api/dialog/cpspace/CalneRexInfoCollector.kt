/*
 * For each pet info emission, it stores the value on the fragment, logs the current slots, redraws
 * the spine view, and then requests the pet config.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import app.log4.Logger2
import com.cydanix.core.common.data.live.CalneRexInfo
import kotlinx.coroutines.flow.FlowCollector

internal class CalneRexInfoCollector(
    private val fragment: TabCpSpaceCatFragment
) : FlowCollector<CalneRexInfo?> {

    override suspend fun emit(value: CalneRexInfo?) {
        fragment.mPetInfo = value
        Logger2.info(fragment.TAG, "observerFlowData::originalCalneRexInfo:${value?.pet?.current_slots}")
        fragment.showViewWithSpineInfo(value)

        // This runs last, so mPetInfo is already updated; a null value still triggers the fetch,
        // with a null pet id.
        fragment.mViewModel.fetchPetConfig(
            value?.pet?.pet_id,
            fragment.memberId,
            fragment.otherId
        )
    }
}
