/*
 * Configures an untyped refresh request with response, failure and error handlers sharing one
 * callback; only the response handler passes true with data.
 */
package family.api

import app.net.request.CallbackBuilder

internal class RefreshRequestBlock(
    private val callback: (Boolean, Any?) -> Unit
) : Function1<CallbackBuilder<Any>, Unit> {
    override fun invoke(request: CallbackBuilder<Any>) {
        request.setOnResponse(RefreshSuccessCallback(callback))
        request.setOnFailure(RefreshErrorCallback(callback))
        request.setOnError(RefreshFailureCallback(callback))
    }
}
