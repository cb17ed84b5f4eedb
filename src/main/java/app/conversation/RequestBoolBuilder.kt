/*
 * Wires one (Boolean) -> Unit callback into a CallbackBuilder: any response reports true, whatever
 * its body, while failure and error report false.
 */
package app.conversation

import app.net.request.CallbackBuilder

/**
 * An on-response callback builder that returns Boolean.
 */
class RequestBoolBuilder(
    private val callback: (Boolean) -> Unit,
) : (CallbackBuilder<Any>) -> Unit {

    override fun invoke(request: CallbackBuilder<Any>) {
        request.setOnResponse { _, _ -> callback(true) }

        request.setOnFailure { _, _ -> callback(false) }
        request.setOnError { _, _ -> callback(false) }

    }

}
