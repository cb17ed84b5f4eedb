/*
 * Configures an untyped request with handlers for all three outcomes, namely response, error with
 * an ApiResult, and failure with a Throwable. Every handler is empty, so each outcome is received
 * and then dropped.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import app.net.request.CallbackBuilder

object RequestBlockWithHandlers : Function1<CallbackBuilder<Any>, Unit> {
    override fun invoke(block: CallbackBuilder<Any>) {
        block.setOnResponse(ResponseNoopCallback)
        // The error handler takes a nullable ApiResult, so an error that arrives without a body
        // still matches this signature.
        block.setOnError(ObjectApiResultCallback)
        // A Throwable from a transport failure is swallowed here, and nothing is logged or shown.
        block.setOnFailure(ErrorNoopCallback)
    }

    object ResponseNoopCallback : Function2<ApiCall<ResponseBaseBean<Any>>, Any?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, success: Any?) = Unit
    }

    object ObjectApiResultCallback : Function2<ApiCall<ResponseBaseBean<Any>>, ApiResult?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, error: ApiResult?) = Unit
    }

    object ErrorNoopCallback : Function2<ApiCall<ResponseBaseBean<Any>>, Throwable, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, error: Throwable) = Unit
    }
}
