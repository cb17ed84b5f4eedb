/*
 * Installs the generic success, failure and API-error handlers on a CallbackBuilder<Any>, all
 * sharing one callback; their type parameter is inferred as Any.
 */
package family.api

import app.net.request.CallbackBuilder

class ObjectRequestBinder(private val callback: (Boolean, Any?) -> Unit) :
    Function1<CallbackBuilder<Any>, Unit> {
    override fun invoke(builder: CallbackBuilder<Any>) {
        builder.onResponse = ObjectSuccessCallback(callback)
        builder.onFailure = ObjectFailureCallback(callback)
        builder.onError = ObjectApiErrorCallback(callback)
    }
}
