/*
 * Installs response, failure and error handlers on a CallbackBuilder, all sharing one Boolean
 * callback; BoolSuccess reports true and BoolError false.
 */
package app.conversation

import app.net.request.CallbackBuilder

internal class BoolRequest(
    private val onResult: (Boolean) -> Unit
) : Function1<CallbackBuilder<Any>, Unit> {

    override fun invoke(request: CallbackBuilder<Any>) {
        request.setOnResponse(BoolSuccess(onResult))
        request.setOnFailure(BoolThrowableFalseCallbackAlt(onResult))
        request.setOnError(BoolError(onResult))
    }
}
