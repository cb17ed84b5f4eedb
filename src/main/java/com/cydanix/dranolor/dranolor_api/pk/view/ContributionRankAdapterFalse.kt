/*
 * Creates a new PKContributionRankListAdapter built with false on each call, and the shared
 * INSTANCE lets callers pass this factory around.
 */
package com.cydanix.dranolor.dranolor_api.pk.view

import com.cydanix.dranolor.dranolor_api.pk.adapter.PKContributionRankListAdapter

class ContributionRankAdapterFalse : () -> PKContributionRankListAdapter {

    override fun invoke(): PKContributionRankListAdapter {
        return PKContributionRankListAdapter(false)
    }

    companion object {
        @JvmField
        val INSTANCE = ContributionRankAdapterFalse()
    }
}
