/*
 * Configures an untyped request builder so its response handler reports true with data and both
 * failure handlers report false with null.
 */
package family.api

import app.net.request.CallbackBuilder

internal class RequestBlock(
    private val callback: (Boolean, Any?) -> Unit
) : Function1<CallbackBuilder<Any>, Unit> {
    override fun invoke(request: CallbackBuilder<Any>) {
        request.setOnResponse(SuccessCallback(callback))
        request.setOnFailure(ErrorCallback(callback))
        request.setOnError(ApiFailureCallback(callback))
    }
}
