package com.cydanix.dranolor.dranolor_api.pk.view

import com.cydanix.dranolor.dranolor_api.pk.adapter.PKContributionRankListAdapter

/**
 * 定义一个顶层常量，用于提供带false标志位的PKContributionRankListAdapter实例。
 */
val PKRankAdapterWithFalseProvider: () -> PKContributionRankListAdapter = {
    // 创建并返回一个新的PKContributionRankListAdapter实例，传入false作为参数
    PKContributionRankListAdapter(false)
}
