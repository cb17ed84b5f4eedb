/*
 * Reports a gift piece package request that failed with a throwable as a failure call on the
 * result callback.
 */
package gift.request

import com.daltavia.business.gift.view.panel.bean.GiftPiecePackageResponse
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 礼物碎片包请求的失败回调，将异常信息作为错误消息返回
 */
internal class GiftPiecePackageThrowableCallback(private val callback: GiftPiecesCloseResultCallback) : (Call<ResponseBaseBean<GiftPiecePackageResponse>>, Throwable?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<GiftPiecePackageResponse>>, thr: Throwable?) {
        // No API code exists on this path, so code is null; a null throwable, or one without a
        // message, gives a null message.
        callback.invoke(false, null, thr?.message, null)
    }

}
