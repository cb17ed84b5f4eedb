/*
 * Shows the toast for ResourceIdsD.secondaryId on every failed invite call. Both the call and the
 * throwable are ignored, so each failure shows the same message.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import com.cydanix.dranolor.dranolor_api.ResourceIdsD
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import app.coroutine2.Globals.ToastUtils

// invite: 错误回调
object InviteFailureCallback : Function2<Call<ResponseBaseBean<Any>>, Throwable?, Unit> {
    override fun invoke(
        apiCall: Call<ResponseBaseBean<Any>>,
        error: Throwable?
    ) {
        ToastUtils.showResToast(ResourceIdsD.secondaryId)
    }
}
