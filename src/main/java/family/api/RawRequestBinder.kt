/*
 * Binds a CallbackBuilder<Any> exactly as ObjectRequestBinder does, using the same three handler
 * classes imported under Raw aliases.
 */
package family.api

import app.net.request.CallbackBuilder
import family.api.ObjectApiErrorCallback as RawApiErrorCallback
import family.api.ObjectFailureCallback as RawFailureCallback
import family.api.ObjectSuccessCallback as RawSuccessCallback

class RawRequestBinder(private val callback: (Boolean, Any?) -> Unit) :
    Function1<CallbackBuilder<Any>, Unit> {
    override fun invoke(builder: CallbackBuilder<Any>) {
        // The aliases only rename; success, failure and error still yield (true, response),
        // (false, null) and (false, null).
        builder.onResponse = RawSuccessCallback(callback)
        builder.onFailure = RawFailureCallback(callback)
        builder.onError = RawApiErrorCallback(callback)
    }
}
