/*
 * Registers FirstRequestSubCallbackA as the only handler, for success, on a request builder.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic

import app.net.request.CallbackBuilder as RequestBuilder

object FirstRequestSubBlockA : (RequestBuilder<Any>) -> Unit {
    override fun invoke(receiver: RequestBuilder<Any>) {
        receiver.onSuccess(FirstRequestSubCallbackA)
    }
}
