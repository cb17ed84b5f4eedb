/*
 * Turns a successful red packet response into a single Boolean for the caller.
 */
package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.dranolor.dranolor_api.bean.RedPacketBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 获取红包成功
 */
class RedPacketSuccessCallback(
    private val callback: (Boolean) -> Unit
) : (ApiCall<ResponseBaseBean<RedPacketBean>>, RedPacketBean?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<RedPacketBean>>, body: RedPacketBean?) {
        // A null body and a null reward_limit both give false; only an explicit true passes true.
        val rewardLimit = body?.reward_limit == true
        callback(rewardLimit)
    }
}
