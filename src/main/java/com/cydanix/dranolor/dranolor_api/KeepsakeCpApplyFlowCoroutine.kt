package com.cydanix.dranolor.dranolor_api

/**
 * 收集 ViewModel 中的信物 CP 申请 Flow
 */
internal suspend fun PublicLiveFragment.observeKeepsakeCpApply() {
    // Suspends until the flow completes; if mViewModel or the flow is null it returns at once.
    mViewModel?.keepsakeCpApplyFlow()?.collect(KeepsakeCpApplyCollector(this))
}
