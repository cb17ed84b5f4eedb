/*
 * Passes a successful send-gift response to the alternate send result callback as a success call.
 */
package gift.request

import com.cydanix.core.common.data.gift.GiftSend
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 送礼请求的成功回调
 */
internal class GiftSendAltSuccessCallback(private val callback: GiftSendAltResultCallback) : (Call<ResponseBaseBean<GiftSend>>, GiftSend?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<GiftSend>>, response: GiftSend?) {
        // invoke only delegates, and onSuccess ignores the Call.
        onSuccess(call, response)
    }

    private fun onSuccess(call: Call<ResponseBaseBean<GiftSend>>, response: GiftSend?) {
        // Code and message are null on success; a null response is forwarded unchanged.
        callback.invoke(true, null, null, response)
    }
}
