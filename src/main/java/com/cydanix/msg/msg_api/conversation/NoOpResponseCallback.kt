/*
 * Request callback for calls whose response is not needed.
 */
package com.cydanix.msg.msg_api.conversation

import retrofit2.Call as ApiCall
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

/**
 * Ignores every outcome of the request.
 */
internal class NoOpResponseCallback : app.net.request.ResponseCallback<Any>() {
    override fun onSuccess(call: ApiCall<ResponseBaseBean<Any>>, data: Any?) {}

    override fun onError(call: ApiCall<ResponseBaseBean<Any>>, result: ApiResult?) {}

    /**
     * Unlike onError, whose ApiResult may be null, onFail gets a non-null Throwable.
     */
    override fun onFail(call: ApiCall<ResponseBaseBean<Any>>, throwable: Throwable) {}
}
