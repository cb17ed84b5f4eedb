/*
 * Passes a successful gift response to the gift result callback as a success call.
 */
package gift.request

import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 礼物请求的成功回调
 */
internal class GiftSuccessCallback(private val callback: GiftResultCallback) : (Call<ResponseBaseBean<Gift>>, Gift?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<Gift>>, response: Gift?) {
        // invoke only delegates to onSuccess, which ignores the Call.
        onSuccess(call, response)
    }

    private fun onSuccess(call: Call<ResponseBaseBean<Gift>>, response: Gift?) {
        // Code and message stay null; a null gift is forwarded unchanged with success=true.
        callback.invoke(true, null, null, response)
    }
}
