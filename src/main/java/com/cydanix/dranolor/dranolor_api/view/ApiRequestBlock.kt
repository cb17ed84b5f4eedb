/*
 * A function object that, applied to an ApiResult request builder, registers ApiResponseHandler as
 * its response handler.
 */
package com.cydanix.dranolor.dranolor_api.view

import app.net.request.CallbackBuilder
import com.daltavia.core.common.api.ApiResult

object ApiRequestBlock : (CallbackBuilder<ApiResult>) -> Unit {
    override fun invoke(request: CallbackBuilder<ApiResult>) {
        request.onResponse(ApiResponseHandler)
    }
}
