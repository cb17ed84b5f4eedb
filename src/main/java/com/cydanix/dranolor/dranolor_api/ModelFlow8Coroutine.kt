package com.cydanix.dranolor.dranolor_api

/**
 * 收集 ViewModel 中的加入家族状态 Flow
 */
internal suspend fun PublicLiveFragment.observeJoinFamilyState() {
    // Suspends until the flow completes; if mViewModel or the flow is null it returns at once.
    mViewModel?.joinFamilyStateFlow()?.collect(JoinFamilyStateCollector(this))
}
