/*
 * Failure callback that ignores both the call and the throwable, showing the same fixed failure
 * toast every time.
 */
package com.cydanix.dranolor.dranolor_api

import com.daltavia.core.common.api.ResponseBaseBean
import app.coroutine2.Globals.ToastUtils
import retrofit2.Call

internal object RequestFailureToastHandler : Function2<Call<ResponseBaseBean<String>>, Throwable?, Unit> {
    override fun invoke(apiCall: Call<ResponseBaseBean<String>>, throwable: Throwable?) {
        ToastUtils.makeTextToast("操作失败，请稍后重试")
    }
}
