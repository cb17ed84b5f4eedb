/*
 * Turns a gift request's API error into a failed result-callback call carrying the server code and
 * message, with no payload.
 */
package gift.request

import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 礼物请求的异常回调，返回接口错误码与错误消息
 */
internal class GiftApiErrorCallback(private val callback: GiftResultCallback) : (Call<ResponseBaseBean<Gift>>, ApiResult?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<Gift>>, result: ApiResult?) {
        // A null result gives the code "null" through Kotlin's nullable toString, while the
        // message stays null.
        callback.invoke(false, result?.code.toString(), result?.msg, null)
    }
}
