/*
 * Routes a request builder's outcomes into one optional callback: a response reports true with its
 * data, and an error reports false with the error result.
 */
package dranolor.room

import app.net.request.CallbackBuilder

class ApiFetchBlock(
    private val callback: ((Boolean, Any?) -> Unit)?,
    private val repository: DranoLorRoomRepository
) : Function1<CallbackBuilder<Any?>, Unit> {
    override fun invoke(builder: CallbackBuilder<Any?>) {
        builder.setOnResponse { call, data -> callback?.invoke(true, data) }
        builder.setOnError { call, result -> callback?.invoke(false, result) }
        // The repository handles the throwable first, then the callback still receives false with
        // no payload.
        builder.setOnFailure { call, throwable ->
            repository.onFailureResult(callback, throwable)
            callback?.invoke(false, null)
        }
    }
}
