/*
 * Handler taking a call and an ApiResult; both are ignored and the stored no-argument callback
 * runs unconditionally.
 */
package com.cydanix.dranolor.dranolor_api

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

internal class VoidSuccessHandler(private val callback: () -> Unit) :
    (Call<ResponseBaseBean<Any>>, ApiResult?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<Any>>, result: ApiResult?) {
        callback()
    }
}
