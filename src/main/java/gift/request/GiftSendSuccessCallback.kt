/*
 * Passes a successful send-gift response to the send result callback as a success call with no
 * code or message.
 */
package gift.request

import com.cydanix.core.common.data.gift.GiftSend
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 送礼请求的成功回调
 */
internal class GiftSendSuccessCallback(private val callback: GiftSendResultCallback) : (Call<ResponseBaseBean<GiftSend>>, GiftSend?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<GiftSend>>, response: GiftSend?) {
        // Delegates to onSuccess; the Call argument is carried along but unused.
        onSuccess(call, response)
    }

    private fun onSuccess(call: Call<ResponseBaseBean<GiftSend>>, response: GiftSend?) {
        // A null response is forwarded as is, so callers must null-check the payload even on
        // success.
        callback.invoke(true, null, null, response)
    }
}
