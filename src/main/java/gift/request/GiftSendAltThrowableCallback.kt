/*
 * Reports a send-gift request that failed with a throwable to the alternate send result callback.
 */
package gift.request

import com.cydanix.core.common.data.gift.GiftSend
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 送礼请求的失败回调，将异常信息作为错误消息返回
 */
internal class GiftSendAltThrowableCallback(private val callback: GiftSendAltResultCallback) : (Call<ResponseBaseBean<GiftSend>>, Throwable?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<GiftSend>>, thr: Throwable?) {
        // Code is always null here; the message is the throwable's message, or null.
        callback.invoke(false, null, thr?.message, null)
    }

}
