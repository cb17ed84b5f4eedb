package com.cydanix.dranolor.dranolor_api

/**
 * 收集 ViewModel 中的成员信息 Flow
 */
internal suspend fun PublicLiveFragment.observeMembersInfo() {
    // Suspends until the flow completes; if mViewModel or the flow is null it returns at once.
    mViewModel?.membersInfoFlow()?.collect(MembersInfoCollector(this))
}
