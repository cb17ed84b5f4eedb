/*
 * Registers a success callback that ignores the response, for requests whose result needs no
 * handling.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic

import app.net.request.CallbackBuilder as RequestBuilder

object EmptyRequestBlock : (RequestBuilder<Any>) -> Unit {
    override fun invoke(receiver: RequestBuilder<Any>) {
        receiver.onSuccess(
                EmptyRequestCallback
        )
    }
}
