package com.fennevik.ai.friend.viewmodel

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as d_2

object EmptyApiResultCallback :
    Function2<d_2<ResponseBaseBean<Any>>, ApiResult?, Unit> {
    /**
     * Failures with an ApiResult are dropped without any user message.
     */
    override fun invoke(call: d_2<ResponseBaseBean<Any>>, result: ApiResult?) {
        //ignore
    }
}
