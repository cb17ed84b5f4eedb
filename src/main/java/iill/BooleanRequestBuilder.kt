/*
 * Registers success, failure and error handlers on a CallbackBuilder, all built from the same
 * boolean callback, so every outcome reaches one place.
 */
package iill

import app.net.request.CallbackBuilder

/**
 * 请求回调构建器
 *
 * @param callback 回调
 */
internal class BooleanRequestBuilder(
    private val callback: (suc: Boolean) -> Unit
) : (CallbackBuilder<Any?>) -> Unit {
    override fun invoke(builder: CallbackBuilder<Any?>) {
        builder.onResponse(VoidSuccessHandler(callback))
        builder.onFailure(VoidFailureHandler(callback))
        builder.onError(VoidErrorHandler(callback))
    }
}
