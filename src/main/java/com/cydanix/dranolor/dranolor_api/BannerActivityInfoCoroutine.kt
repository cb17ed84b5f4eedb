/*
 * Suspend block that emits its stored payload, null included, unchanged into the model's banner
 * activity flow.
 */
package com.cydanix.dranolor.dranolor_api

import kotlinx.coroutines.CoroutineScope

class BannerActivityInfoCoroutine(
    private val model: PublicLiveViewModel,
    private val data: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        PublicLiveViewModel.bannerActivityInfoFlow(model).emit(data)
    }
}
