/*
 * Relays every emitted banner activity value to the fragment; BannerActivityJob passes one
 * instance to collect, so emit runs once per value, in order.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.dranolor.dranolor_api.bean.PublicLiveBannerActivityData
import kotlinx.coroutines.flow.FlowCollector
import app.log4.Logger2

class BannerActivityCollector(private val fragment: PublicLiveFragment) :
    FlowCollector<PublicLiveBannerActivityData> {

    override suspend fun emit(value: PublicLiveBannerActivityData) {
        onBannerActivity(value)
    }

    suspend fun onBannerActivity(data: PublicLiveBannerActivityData) {
        // The log entry is written before the fragment is updated, so it appears even if that
        // update throws.
        Logger2.info(fragment.TAG, "observeFlowDatas:: bannerActivityData:" + data)

        fragment.onBannerActivityInfoLoaded(data)
    }

}
