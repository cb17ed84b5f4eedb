/*
 * Configures an untyped request with a response handler that ignores the call and the value, so
 * the result is dropped.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import app.net.request.CallbackBuilder

object NoopRequestBlock : Function1<CallbackBuilder<Any>, Unit> {
    override fun invoke(block: CallbackBuilder<Any>) {
        // Only the response hook is set; the error and failure hooks are left as the builder has
        // them.
        block.setOnResponse(NoopCallback)
    }

    object NoopCallback : Function2<ApiCall<ResponseBaseBean<Any>>, Any?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, success: Any?) = Unit
    }
}
