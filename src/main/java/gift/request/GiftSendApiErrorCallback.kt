/*
 * Turns a send-gift API error into a failed call on the send result callback, with code and
 * message but no payload.
 */
package gift.request

import com.cydanix.core.common.data.gift.GiftSend
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 送礼请求的异常回调，返回接口错误码与错误消息
 */
internal class GiftSendApiErrorCallback(private val callback: GiftSendResultCallback) : (Call<ResponseBaseBean<GiftSend>>, ApiResult?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<GiftSend>>, result: ApiResult?) {
        // If result is null, code becomes the string "null" and the message is null.
        callback.invoke(false, result?.code.toString(), result?.msg, null)
    }
}
