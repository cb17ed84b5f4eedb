/*
 * Shared error callback for API requests that ignores both the call and the result.
 */
package com.fennevik.ai.friend.viewmodel

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

object EmptyApiResultCallback :
    Function2<Call<ResponseBaseBean<Any>>, ApiResult?, Unit> {
    override fun invoke(call: Call<ResponseBaseBean<Any>>, result: ApiResult?) {
        //ignore
    }
}
