package com.cydanix.dranolor.dranolor_api.view.grabmusic

import lib.core.network.api.request.RequestBuilder

/**
 * Request block that registers FirstRequestSubCallbackC as its only handler.
 */
object FirstRequestSubBlockC : (RequestBuilder<Any>) -> Unit {
    override fun invoke(receiver: RequestBuilder<Any>) {
        receiver.onSuccess(FirstRequestSubCallbackC)
    }
}
