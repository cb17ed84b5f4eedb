package com.cydanix.dranolor.dranolor_api.pk.view

import com.cydanix.dranolor.dranolor_api.pk.adapter.PKContributionRankListAdapter

/**
 * 定义一个顶层常量，用于提供带true标志位的PKContributionRankListAdapter实例
 */
val PKRankAdapterWithTrueProvider: () -> PKContributionRankListAdapter = {
    // 创建并返回一个新的PKContributionRankListAdapter，传入true标志位
    PKContributionRankListAdapter(true)
}
