/*
 * Collapses the three outcomes of a CallbackBuilder request into one Boolean callback. A response
 * reports true, while an error result or a thrown failure both report false. Invoking the block on
 * a builder registers one wrapper per outcome, and each wrapper holds the same caller lambda.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.net.request.CallbackBuilder
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

internal class BooleanRequestBlock(
    private val callback: (Boolean) -> Unit
) : (CallbackBuilder<Any>) -> Unit {
    override fun invoke(request: CallbackBuilder<Any>) {

        request.setOnResponse(BooleanSuccessCallback(callback))
        request.setOnError(BooleanErrorCallback(callback))
        request.setOnFailure(BooleanExceptionCallback(callback))
    }

    internal class BooleanSuccessCallback(
        private val callback: (Boolean) -> Unit
    ) : (ApiCall<ResponseBaseBean<Any>>, Any?) -> Unit {
        override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, body: Any?) {
            // The body is ignored, so any response counts as success, even one with a null body.
            callback(true)
        }
    }

    internal class BooleanErrorCallback(
        private val callback: (Boolean) -> Unit
    ) : (ApiCall<ResponseBaseBean<Any>>, ApiResult?) -> Unit {
        /**
         * The ApiResult, null or not, is discarded, so the caller cannot tell an error result from
         * a failure.
         */
        override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, body: ApiResult?) {
            callback(false)
        }
    }

    internal class BooleanExceptionCallback(
        private val callback: (Boolean) -> Unit
    ) : (ApiCall<ResponseBaseBean<Any>>, Throwable) -> Unit {
        override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, body: Throwable) {
            callback(false)
        }
    }
}
