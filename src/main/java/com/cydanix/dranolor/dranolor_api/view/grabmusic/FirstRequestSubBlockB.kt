/*
 * Registers FirstRequestSubCallbackB as the only handler, for success, on a request builder.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic

import app.net.request.CallbackBuilder as RequestBuilder

object FirstRequestSubBlockB : (RequestBuilder<Any>) -> Unit {
    override fun invoke(receiver: RequestBuilder<Any>) {
        receiver.onSuccess(FirstRequestSubCallbackB)
    }
}
