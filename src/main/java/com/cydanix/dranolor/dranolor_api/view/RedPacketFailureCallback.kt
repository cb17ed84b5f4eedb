/*
 * Error handler for the red packet request that reports false to the caller, whatever the call or
 * ApiResult is, including a null result.
 */
package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.dranolor.dranolor_api.bean.RedPacketBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class RedPacketFailureCallback(
    private val callback: (Boolean) -> Unit
) : (ApiCall<ResponseBaseBean<RedPacketBean>>, ApiResult?) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<RedPacketBean>>, result: ApiResult?) {
        callback(false)
    }
}
