/*
 * A two-argument callback for a Retrofit call yielding ApiResult that ignores both the call and
 * the result.
 */
package com.cydanix.dranolor.dranolor_api.view

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * Same type as PayErrorHandler and PayUnlockSuccessHandler, so it can stand in for either.
 */
object NoOpPayResultHandler : Function2<ApiCall<ResponseBaseBean<ApiResult>>, ApiResult?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<ApiResult>>,
        result: ApiResult?,
    ) {}
}
