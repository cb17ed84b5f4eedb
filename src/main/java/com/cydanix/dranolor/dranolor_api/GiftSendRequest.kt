/*
 * Configures a gift-send request so that all three outcomes resume one shared Boolean
 * Continuation: true on a successful response, and false on a server error or a transport failure.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.gift.GiftSend
import app.net.request.CallbackBuilder
import kotlin.coroutines.Continuation

class GiftSendRequest(private val callback: Continuation<Boolean>) :
    (CallbackBuilder<GiftSend>) -> Unit {

    override fun invoke(builder: CallbackBuilder<GiftSend>) {
        //成功返回值回调处理器
        builder.setOnResponse(GiftSendSuccessCallback(callback))

        //接口失败
        builder.setOnError(GiftSendApiResultCallback(callback))

        //接口调用就是失败的
        builder.setOnFailure(GiftSendFailureCallback(callback))
    }
}
