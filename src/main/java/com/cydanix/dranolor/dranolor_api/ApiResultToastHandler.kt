/*
 * Retrofit error callback that toasts the ApiResult's error text, or a fixed fallback message when
 * the result or its error is null.
 */
package com.cydanix.dranolor.dranolor_api

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import app.coroutine2.Globals.ToastUtils
import retrofit2.Call

internal object ApiResultToastHandler : Function2<Call<ResponseBaseBean<String>>, ApiResult?, Unit> {
    override fun invoke(apiCall: Call<ResponseBaseBean<String>>, apiResult: ApiResult?) {
        ToastUtils.makeTextToast(apiResult?.error ?: "操作失败，请稍后重试")
    }
}
