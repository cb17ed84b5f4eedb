/*
 * Turns each emitted family task status into showing or hiding the top view's family task tip.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyTaskStatus
import kotlinx.coroutines.flow.FlowCollector

class FamilyTaskCollector(private val fragment: PublicLiveFragment) :
    FlowCollector<FamilyTaskStatus> {

    override suspend fun emit(value: FamilyTaskStatus) {
        onFamilyTaskStatus(value)
    }

    suspend fun onFamilyTaskStatus(status: FamilyTaskStatus) {
        // The tip shows only for a non-empty receivable_map, and a null map hides it; a null
        // binding or top view skips the update.
        fragment.mBinding?.topView?.showFamilyTaskTip(
            (status.receivable_map?.size ?: 0) > 0
        )
    }

}
