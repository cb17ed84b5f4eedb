/*
 * Collects qiaomenCountFlow into a QiaomenCountCollector, skipping collection when the view model
 * or the flow is null.
 */
package com.cydanix.dranolor.dranolor_api

class FindGuestsFirstJob(private val fragment: PublicLiveFragment) {
    suspend fun invokeSuspend() {
        val mViewModel = fragment.mViewModel ?: return

        mViewModel.qiaomenCountFlow()?.collect(QiaomenCountCollector(fragment))
    }
}
