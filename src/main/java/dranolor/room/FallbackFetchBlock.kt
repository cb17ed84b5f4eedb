/*
 * Routes a request builder's responses and errors into one optional callback as true or false with
 * the payload.
 */
package dranolor.room

import app.net.request.CallbackBuilder

class FallbackFetchBlock(
    private val callback: ((Boolean, Any?) -> Unit)?,
    private val repository: DranoLorRoomRepository
) : Function1<CallbackBuilder<Any?>, Unit> {
    override fun invoke(builder: CallbackBuilder<Any?>) {
        builder.setOnResponse { call, data -> callback?.invoke(true, data) }
        builder.setOnError { call, result -> callback?.invoke(false, result) }
        // The callback is not called here directly; the callback and throwable go only to the
        // repository.
        builder.setOnFailure { call, throwable -> repository.onFailureResult(callback, throwable) }
    }
}
