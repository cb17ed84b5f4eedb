/*
 * Routes a request builder's outcomes into one optional callback with a success flag, passing data
 * only for responses.
 */
package dranolor.room

import app.net.request.CallbackBuilder

class RawFetchBlock(
    private val callback: ((Boolean, Any?) -> Unit)?
) : Function1<CallbackBuilder<Any?>, Unit> {
    override fun invoke(builder: CallbackBuilder<Any?>) {
        builder.setOnResponse { call, data -> callback?.invoke(true, data) }
        // The error result is dropped, so callers see an error and a failure alike as false with
        // null.
        builder.setOnError { call, result -> callback?.invoke(false, null) }
        builder.setOnFailure { call, throwable -> callback?.invoke(false, null) }
    }
}
