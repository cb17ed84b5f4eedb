/*
 * Transport-failure handler for gift sending. It ignores the throwable and resumes the waiting
 * coroutine with false, the same outcome as a server error but without opening the buy-rose
 * dialog.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.gift.GiftSend
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GiftSendFailureCallback(private val callback: Continuation<Boolean>) :
    (ApiCall<ResponseBaseBean<GiftSend>>, Throwable?) -> Unit {

    // 处理接口调用就是失败的回调
    override fun invoke(@Suppress("UNUSED_PARAMETER") apiCall: ApiCall<ResponseBaseBean<GiftSend>>, @Suppress("UNUSED_PARAMETER") throwable: Throwable?) {
        callback.resume(false)
    }
}
