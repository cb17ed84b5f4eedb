/*
 * Installs the Copy handlers on a CallbackBuilder, sharing one Boolean callback: a response gives
 * true, while failure and error give false.
 */
package app.conversation

import app.net.request.CallbackBuilder

internal class BoolRequestCopy(
    private val onResult: (Boolean) -> Unit
) : Function1<CallbackBuilder<Any>, Unit> {

    override fun invoke(request: CallbackBuilder<Any>) {
        request.setOnResponse(BoolSuccessCopy(onResult))
        request.setOnFailure(BoolFailCopy(onResult))
        request.setOnError(BoolErrorCopy(onResult))
    }
}
