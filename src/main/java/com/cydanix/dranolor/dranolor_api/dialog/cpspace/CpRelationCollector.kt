/*
 * Forwards every emitted CP relation, null included, directly to the fragment's
 * showCpRelationInfo, serving as the collector for the view model's cpRelation flow.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import com.cydanix.core.common.data.live.CPSpaceCatCPRelation
import kotlinx.coroutines.flow.FlowCollector

internal class CpRelationCollector(
    private val fragment: TabCpSpaceCatFragment
) : FlowCollector<CPSpaceCatCPRelation?> {

    override suspend fun emit(value: CPSpaceCatCPRelation?) {
        fragment.showCpRelationInfo(value)
    }

}
