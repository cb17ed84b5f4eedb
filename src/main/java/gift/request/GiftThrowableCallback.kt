/*
 * Reports a gift request that failed with a throwable to the gift result callback.
 */
package gift.request

import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 礼物请求的失败回调，将异常信息作为错误消息返回
 */
internal class GiftThrowableCallback(private val callback: GiftResultCallback) : (Call<ResponseBaseBean<Gift>>, Throwable?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<Gift>>, thr: Throwable?) {
        // Code is null here; the throwable's message, possibly null, becomes the error message.
        callback.invoke(false, null, thr?.message, null)
    }

}
