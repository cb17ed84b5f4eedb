/*
 * Registers response, failure and error handlers on an untyped CallbackBuilder, each built around
 * the same callback, so every outcome of the request ends in that one function.
 */
package family.api

import app.net.request.CallbackBuilder

class ObjectRequestBlock2(private val callback: (Boolean, Any?) -> Unit) : Function1<CallbackBuilder<Any?>, Unit> {

    override fun invoke(builder: CallbackBuilder<Any?>) {
        with(builder) {
            onResponse(ObjectSuccessCallback(callback))
            onFailure(ObjectFailureCallback(callback))
            onError(ObjectErrorCallback(callback))
        }
    }

}
