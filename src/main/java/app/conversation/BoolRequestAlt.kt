/*
 * Installs the Alt handlers on a CallbackBuilder around one shared callback: a response yields
 * true, failure or error false.
 */
package app.conversation

import app.net.request.CallbackBuilder

internal class BoolRequestAlt(
    private val onResult: (Boolean) -> Unit
) : Function1<CallbackBuilder<Any>, Unit> {

    override fun invoke(request: CallbackBuilder<Any>) {
        request.setOnResponse(BoolSuccessAlt(onResult))
        request.setOnFailure(BoolFailAlt(onResult))
        request.setOnError(BoolErrorAlt(onResult))
    }
}
