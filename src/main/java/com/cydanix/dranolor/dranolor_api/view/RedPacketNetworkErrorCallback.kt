/*
 * Failure handler for the red packet request: any Throwable from the call reaches the caller as
 * false, and the error itself is dropped.
 */
package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.dranolor.dranolor_api.bean.RedPacketBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 获取红包失败
 */
class RedPacketNetworkErrorCallback(
    private val callback: (Boolean) -> Unit
) : (ApiCall<ResponseBaseBean<RedPacketBean>>, Throwable) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<RedPacketBean>>, throwable: Throwable) {
        callback(false)
    }
}
