/*
 * Shows a fixed toast on an invite response, and both the call and the returned data are ignored.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import app.coroutine2.Globals.ToastUtils

// invite: Success callback
object InviteSuccessCallback : Function2<Call<ResponseBaseBean<Any>>, Any?, Unit> {
    override fun invoke(
        apiCall: Call<ResponseBaseBean<Any>>,
        data: Any?
    ) {
        ToastUtils.showToast("邀请成功")
    }
}
