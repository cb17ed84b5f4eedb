/*
 * Creates a new PKContributionRankListAdapter built with true on each call, and the shared
 * INSTANCE lets callers pass this factory around.
 */
package com.cydanix.dranolor.dranolor_api.pk.view

import com.cydanix.dranolor.dranolor_api.pk.adapter.PKContributionRankListAdapter

class ContributionRankAdapterTrue : () -> PKContributionRankListAdapter {

    override fun invoke(): PKContributionRankListAdapter {
        return PKContributionRankListAdapter(true)
    }

    companion object {
        @JvmField
        val INSTANCE = ContributionRankAdapterTrue()
    }
}
