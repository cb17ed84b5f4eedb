/*
 * Wires one caller callback into all three outcomes of a red packet request: a response reports
 * reward_limit, while an error or a failure reports false.
 */
package com.cydanix.dranolor.dranolor_api.view

import app.net.request.CallbackBuilder
import com.cydanix.dranolor.dranolor_api.bean.RedPacketBean

/**
 * 红包请求的API回调
 */
class RedPacketRequestBuilder(
    private val callback: (Boolean) -> Unit
) : (CallbackBuilder<RedPacketBean>) -> Unit {
    override fun invoke(builder: CallbackBuilder<RedPacketBean>) {
        builder.setOnResponse(RedPacketSuccessCallback(callback))
        builder.setOnError(RedPacketFailureCallback(callback))
        builder.setOnFailure(RedPacketNetworkErrorCallback(callback))
    }

}
