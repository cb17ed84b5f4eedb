package family.api

import app.net.request.CallbackBuilder

/**
 * Same contract as RawRequestBinder: true with the body, or false with null on failure or error.
 */
class ObjectRequestBinder(private val callback: (Boolean, Any?) -> Unit) :
    Function1<CallbackBuilder<Any>, Unit> {
    override fun invoke(p1: CallbackBuilder<Any>) {
        p1.onResponse = ObjectSuccessCallback(callback)
        p1.onFailure = ObjectFailureCallback(callback)
        p1.onError = ObjectApiErrorCallback(callback)
    }
}
