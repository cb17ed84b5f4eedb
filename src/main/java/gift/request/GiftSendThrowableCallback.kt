/*
 * Reports a send-gift request that failed with a throwable to the send result callback.
 */
package gift.request

import com.cydanix.core.common.data.gift.GiftSend
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 送礼请求的失败回调，将异常信息作为错误消息返回
 */
internal class GiftSendThrowableCallback(private val callback: GiftSendResultCallback) : (Call<ResponseBaseBean<GiftSend>>, Throwable?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<GiftSend>>, thr: Throwable?) {
        // Code is null on this path; the message comes from the throwable and may be null.
        callback.invoke(false, null, thr?.message, null)
    }

}
