/*
 * Success handler for gift sending. It posts a GiftSendEvent carrying the returned GiftSend to the
 * event bus, then resumes the waiting coroutine with true.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.gift.GiftSend
import com.daltavia.core.common.api.ResponseBaseBean
import event.GiftSendEvent
import app.base2.EventBus as EventBusManager
import retrofit2.Call as ApiCall
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GiftSendSuccessCallback(private val callback: Continuation<Boolean>) :
    (ApiCall<ResponseBaseBean<GiftSend>>, GiftSend) -> Unit {

    // 处理接口成功的回调
    override fun invoke(@Suppress("UNUSED_PARAMETER") apiCall: ApiCall<ResponseBaseBean<GiftSend>>, giftSend: GiftSend) {
        // The post call returns before the coroutine is resumed, so the caller's code after the
        // suspension point runs only after the event has been handed to the bus.
        EventBusManager.post(GiftSendEvent(giftSend))
        callback.resume(true)
    }
}
