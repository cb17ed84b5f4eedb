/*
 * Serves as a shared, stateless failure handler with the (call, error) shape, for callers that
 * need no reaction when a request fails.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/** Ignores request failures. */
object NoOpErrorHandler : (ApiCall<ResponseBaseBean<ApiResult>>, Throwable) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<ApiResult>>, error: Throwable) {}
}
