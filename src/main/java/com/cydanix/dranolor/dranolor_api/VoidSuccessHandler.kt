package com.cydanix.dranolor.dranolor_api

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as Ilili_2

/**
 * Runs the callback whatever ApiResult arrives, null included.
 */
internal class VoidSuccessHandler(private val callback: () -> Unit) :
    (Ilili_2<ResponseBaseBean<Any>>, ApiResult?) -> Unit {
    override fun invoke(call: Ilili_2<ResponseBaseBean<Any>>, result: ApiResult?) {
        callback()
    }
}
