/*
 * Error handler for the create-room check request. It ignores the call and the error result and
 * simply runs the stored no-argument callback, which is the same action the success handler runs
 * when no popup is returned.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.dranolor.dranolor_api.bean.PublicLiveCreateRoomCheckBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class CreateRoomCheckApiResultCallback(private val callback: () -> Unit) :
    (ApiCall<ResponseBaseBean<PublicLiveCreateRoomCheckBean>>, ApiResult?) -> Unit {

    // 处理接口失败的回调
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") apiCall: ApiCall<ResponseBaseBean<PublicLiveCreateRoomCheckBean>>,
        @Suppress("UNUSED_PARAMETER") apiResult: ApiResult?
    ) {
        callback.invoke()
    }
}
