/*
 * Wires a request builder so that a response shows the invite toast, an error result is logged and
 * a failure shows the resource toast.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import app.net.request.CallbackBuilder

object ChatRequestBlock : Function1<CallbackBuilder<Any>, Unit> {
    override fun invoke(request: CallbackBuilder<Any>) {
        request.setOnResponse(InviteSuccessCallback)
        request.setOnError(SendMessageResultLogger)
        request.setOnFailure(InviteFailureCallback)
    }
}
