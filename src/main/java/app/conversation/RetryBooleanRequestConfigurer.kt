/*
 * Wires a Boolean callback into a CallbackBuilder, passing true when a response arrives and false
 * when a failure or error occurs.
 */
package app.conversation

import app.net.request.CallbackBuilder

class RetryBooleanRequestConfigurer(
    private val callback: (Boolean) -> Unit
) : (CallbackBuilder<Any>) -> Unit {

    override fun invoke(apiCallback: CallbackBuilder<Any>) {
        apiCallback.setOnResponse { _, _ -> callback(true) }
        apiCallback.setOnFailure { _, _ -> callback(false) }
        apiCallback.setOnError { _, _ -> callback(false) }
    }
}
