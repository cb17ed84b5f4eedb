/*
 * Registers success, failure and error handlers on a request builder, each reporting through the
 * same Boolean callback.
 */
package app.conversation

import app.net.request.CallbackBuilder

class BlockRequestConfig(private val callback: (Boolean) -> Unit) : (CallbackBuilder<Any>) -> Unit {
    override fun invoke(request: CallbackBuilder<Any>) {
        request.setOnResponse(BlockSuccessHandler(callback))
        request.setOnFailure(BlockFailHandler(callback))
        request.setOnError(BlockErrorHandler(callback))
    }

}
