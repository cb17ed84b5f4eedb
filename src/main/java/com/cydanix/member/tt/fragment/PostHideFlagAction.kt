/*
 * Sets ShowFlagConfig(false) on the LiveData that LiveDataStore keeps for the ShowFlagConfig
 * class.
 */
package com.cydanix.member.tt.fragment

import com.daltavia.mvvm.LiveDataStore
import config.ShowFlagConfig

internal object PostHideFlagAction : () -> Unit {
    override fun invoke() {
        LiveDataStore.getInstance()
            .getLiveData(ShowFlagConfig::class.java)
            .postValue(ShowFlagConfig(false))
    }
}
