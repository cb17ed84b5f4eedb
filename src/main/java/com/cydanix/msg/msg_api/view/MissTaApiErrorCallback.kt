/*
 * Swallows the ApiResult error of an Any-typed request, so the header card view is not updated on
 * this path.
 */
package com.cydanix.msg.msg_api.view

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

object MissTaApiErrorCallback : Function2<ApiCall<ResponseBaseBean<Any>>, ApiResult?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, result: ApiResult?) {
        // do noting
    }
}
