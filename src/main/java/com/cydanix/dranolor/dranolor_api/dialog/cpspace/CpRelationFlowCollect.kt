/*
 * Suspends while collecting the view model's cpRelation flow into a CpRelationCollector, until
 * cancelled.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

internal class CpRelationFlowCollect(
    private val fragment: TabCpSpaceCatFragment
) {

    suspend fun collect() {
        fragment.mViewModel.cpRelation.collect(CpRelationCollector(fragment))
    }
}
