/*
 * Turns a send-gift API error into a failed call on the alternate send result callback, with code
 * and message but no payload.
 */
package gift.request

import com.cydanix.core.common.data.gift.GiftSend
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 送礼请求的异常回调，返回接口错误码与错误消息
 */
internal class GiftSendAltApiErrorCallback(private val callback: GiftSendAltResultCallback) : (Call<ResponseBaseBean<GiftSend>>, ApiResult?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<GiftSend>>, result: ApiResult?) {
        // A null result still yields the code "null" through Kotlin's nullable toString, while msg
        // stays null.
        callback.invoke(false, result?.code.toString(), result?.msg, null)
    }
}
