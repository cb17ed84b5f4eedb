/*
 * Singleton function that enqueues any API request with ResponseCallback, whose handler does
 * nothing.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic

import lib.core.module.api.request.ApiRequest

object EnqueueCallBlock : (ApiRequest<Any>) -> Unit {
    override fun invoke(request: ApiRequest<Any>) {
        enqueueCall(request)
    }

    private fun enqueueCall(request: ApiRequest<Any>) {
        request.enqueue(ResponseCallback)
    }
}
