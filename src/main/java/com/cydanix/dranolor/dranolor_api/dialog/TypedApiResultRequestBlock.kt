/*
 * Configures a request for calls that return ApiResult with a response handler that takes the
 * non-null result and ignores it along with the call.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import app.net.request.CallbackBuilder

object TypedApiResultRequestBlock : Function1<CallbackBuilder<ApiResult>, Unit> {
    override fun invoke(block: CallbackBuilder<ApiResult>) {
        // Only the response hook is set; the error and failure hooks are left as the builder has
        // them.
        block.setOnResponse(TypedApiResultCallback)
    }

    object TypedApiResultCallback : Function2<ApiCall<ResponseBaseBean<ApiResult>>, ApiResult, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<ApiResult>>, success: ApiResult) = Unit
    }
}
