/*
 * Wires one boolean callback into all three handler slots of a CallbackBuilder: a delivered
 * response reports true, while a failure or API error reports false.
 */
package iill

import app.net.request.CallbackBuilder

/**
 * 只关心成功失败（结果）的请求
 */
internal class BooleanRequest(private val callback: (success: Boolean) -> Unit) :
    Function1<CallbackBuilder<Any?>, Unit> {
    override operator fun invoke(callbackBuilder: CallbackBuilder<Any?>) {
        callbackBuilder.run {
            onResponse = BooleanSuccess(callback)
            onFailure = BooleanFailure(callback)
            onError = BooleanApiError(callback)
        }
    }
}
