/*
 * RequestConfigBlock registers this as the onError handler; it ignores the ApiResult and shows no
 * feedback.
 */
package com.cydanix.msg.msg_api.view

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

object RequestApiErrorCallback : Function2<ApiCall<ResponseBaseBean<Any>>, ApiResult?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, result: ApiResult?) {
        // do nothing
    }
}
