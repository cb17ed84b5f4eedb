/*
 * Suspend block that forwards the stored ads bean, which may be null, to the model's banner ads
 * flow.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.ads.bean.AdsBean
import kotlinx.coroutines.CoroutineScope

class LoadBannerAdsCoroutine(
    private val model: PublicLiveViewModel,
    private val bean: AdsBean?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        PublicLiveViewModel.bannerAdsFlow(model).emit(bean)
    }
}
