/*
 * Wires a request builder so that response, error and failure all run the same no-argument
 * callback, letting callers continue whatever the outcome.
 */
package com.cydanix.dranolor.dranolor_api

import app.net.request.CallbackBuilder

internal class VoidCallRequest(private val callback: () -> Unit) : (CallbackBuilder<Any>) -> Unit {
    override fun invoke(builder: CallbackBuilder<Any>) {
        builder.onResponse = VoidNextHandler(callback)
        builder.onError = VoidSuccessHandler(callback)
        builder.onFailure = VoidErrorHandler(callback)
    }
}
