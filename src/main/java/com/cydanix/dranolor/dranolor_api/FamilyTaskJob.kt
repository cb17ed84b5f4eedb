/*
 * Collects family task statuses into a FamilyTaskCollector; mViewModel must be set, or the !!
 * throws a NullPointerException.
 */
package com.cydanix.dranolor.dranolor_api

class FamilyTaskJob(private val fragment: PublicLiveFragment) {
    suspend fun invokeSuspend() {
        fragment.mViewModel!!.familyTaskStatusFlow().collect(FamilyTaskCollector(fragment))
    }
}
