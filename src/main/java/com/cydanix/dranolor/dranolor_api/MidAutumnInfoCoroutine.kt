/*
 * Suspend block that emits its stored payload, null included, unchanged into the model's
 * mid-autumn info flow.
 */
package com.cydanix.dranolor.dranolor_api

import kotlinx.coroutines.CoroutineScope

class MidAutumnInfoCoroutine(
    private val model: PublicLiveViewModel,
    private val data: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        PublicLiveViewModel.midAutumnInfoFlow(model).emit(data)
    }
}
