/*
 * Wires an ApiResult request so that its response reaches the callback as (true, result).
 */
package family.api

import app.net.request.CallbackBuilder

/**
 * ApiResult 请求回调分发
 * @param callback 回调
 * @see ApiResultSuccess 回调处理
 */
class ApiResultRequest(private val callback: (Boolean, Any?) -> Unit) :
    (CallbackBuilder<com.daltavia.core.common.api.ApiResult>) -> Unit {

    override fun invoke(request: CallbackBuilder<com.daltavia.core.common.api.ApiResult>) {
        request.apply {
            // Only onResponse is assigned here; the failure and error hooks stay as the builder
            // already has them.
            onResponse = ApiResultSuccess(callback)
        }
    }
}
