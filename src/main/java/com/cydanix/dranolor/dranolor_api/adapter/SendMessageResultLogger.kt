/*
 * Registered by ChatRequestBlock as its error handler. It logs the ApiResult at info level under
 * the tag "ChatListAdapter", prints "null" when the result is absent, and does not use the call.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import app.log4.Logger2
import retrofit2.Call

object SendMessageResultLogger : Function2<Call<ResponseBaseBean<Any>>, ApiResult?, Unit> {
    override fun invoke(apiCall: Call<ResponseBaseBean<Any>>, apiResult: ApiResult?) {
        Logger2.info(
            "ChatListAdapter",
            "sendChatMessage ::\nresult = $apiResult"
        )
    }
}
