/*
 * Server-error handler for gift sending. It resumes the waiting coroutine with false, and first
 * opens the buy-rose dialog when the error code is 10004.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.gift.GiftSend
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import router.Router
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GiftSendApiResultCallback(private val callback: Continuation<Boolean>) :
    (ApiCall<ResponseBaseBean<GiftSend>>, ApiResult?) -> Unit {

    // 处理接口失败的回调
    override fun invoke(@Suppress("UNUSED_PARAMETER") apiCall: ApiCall<ResponseBaseBean<GiftSend>>, apiResult: ApiResult?) {
        if (apiResult?.code == 10004) {
            // 错误码10004时打开购买玫瑰弹窗
            Router.build("/pay/buy_rose_dialog")
                .addParameter("from", "10004")
                .execute()
        }
        // The coroutine resumes with false for every error code, including a null apiResult. A
        // Continuation can be resumed only once, so this handler must fire at most once per
        // request.
        callback.resume(false)
    }
}
