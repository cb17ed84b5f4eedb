/*
 * Configures a request for calls that return ApiResult by registering one response handler, and
 * that handler ignores both the call and the decoded result.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import app.net.request.CallbackBuilder

object ApiResultRequestBlock : Function1<CallbackBuilder<ApiResult>, Unit> {
    override fun invoke(block: CallbackBuilder<ApiResult>) {
        // Only the response hook is set here; the error and failure hooks are left as the builder
        // has them.
        block.setOnResponse(ApiResultNoopCallback)
    }

    object ApiResultNoopCallback : Function2<ApiCall<ResponseBaseBean<ApiResult>>, ApiResult, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<ApiResult>>, success: ApiResult) = Unit
    }
}
