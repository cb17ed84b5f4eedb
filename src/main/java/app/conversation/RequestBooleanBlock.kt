/*
 * Sets up a CallbackBuilder for an untyped request so that onResult gets true on a response and
 * false on a failure or an error.
 */
package app.conversation

import app.net.request.CallbackBuilder

class RequestBooleanBlock(
    private val onResult: (Boolean) -> Unit
) : (CallbackBuilder<Any>) -> Unit {
    override fun invoke(block: CallbackBuilder<Any>) {
        block.onResponse(RequestBooleanSuccessHandler(onResult))

        block.onFailure(RequestBooleanFailureHandler(onResult))

        block.onError(RequestBooleanErrorHandler(onResult))
    }
}
