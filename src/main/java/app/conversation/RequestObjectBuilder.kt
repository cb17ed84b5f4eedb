/*
 * Wires one nullable-object callback into a CallbackBuilder, passing the response through
 * unchanged on success.
 */
package app.conversation

import app.net.request.CallbackBuilder

/**
 * An on-response callback builder that returns the generic Object.
 */
class RequestObjectBuilder(
    private val callback: (Any?) -> Unit,
) : (CallbackBuilder<Any>) -> Unit {

    override fun invoke(request: CallbackBuilder<Any>) {
        request.setOnResponse { _, response ->
            callback(response)
        }

        // Failure and error both pass null, which callers cannot tell apart from a null response.
        request.setOnFailure { _, _ -> callback(null) }
        request.setOnError { _, _ -> callback(null) }

    }

}
