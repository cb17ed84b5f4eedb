/*
 * Sets up a request builder with three handlers: a toast when the response arrives, and silent
 * handlers for failure and error.
 */
package com.cydanix.msg.msg_api.view

import app.net.request.CallbackBuilder

object RequestConfigBlock : Function1<CallbackBuilder<Any>, Unit> {
    override fun invoke(request: CallbackBuilder<Any>) {
        request.onResponse(RequestMissTaSuccessCallback)
        request.onFailure(RequestErrorCallback)
        request.onError(RequestApiErrorCallback)
    }
}
