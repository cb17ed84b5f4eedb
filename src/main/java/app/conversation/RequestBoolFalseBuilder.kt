package app.conversation

import app.net.request.CallbackBuilder

/**
 * An on-response callback builder that returns:
 * 1. true when no error while calling the success callback.
 * 2. false in other cases.
 */
class RequestBoolFalseBuilder(
    private val callback: (Boolean) -> Unit
) : (CallbackBuilder<Any>) -> Unit {

    /**
     * Only the response handler reports true; failure and error both report false, and each
     * outcome calls the callback once.
     */
    override fun invoke(request: CallbackBuilder<Any>) {
        request.setOnResponse { _, _ ->
            callback(true)
        }
        request.setOnError { _, _ -> callback(false) }
        request.setOnFailure { _, _ ->
            callback(false)
        }
    }

}
