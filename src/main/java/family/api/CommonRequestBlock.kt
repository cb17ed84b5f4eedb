/*
 * Fills a CallbackBuilder so that the response, failure and error paths of one request all end in
 * the same callback, with true only from onResponse.
 */
package family.api

import app.net.request.CallbackBuilder

class CommonRequestBlock(private val callback: (Boolean, Any?) -> Unit) : Function1<CallbackBuilder<Any?>, Unit> {

    override fun invoke(builder: CallbackBuilder<Any?>) {
        with(builder) {
            onResponse(CommonSuccessCallback(callback))
            onFailure(CommonFailureCallback(callback))
            onError(CommonErrorCallback(callback))
        }
    }

}
