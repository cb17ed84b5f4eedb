/*
 * Turns a gift piece package request's API error into a failed result-callback call carrying the
 * server code and message, with no payload.
 */
package gift.request

import com.daltavia.business.gift.view.panel.bean.GiftPiecePackageResponse
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 礼物碎片包请求的异常回调，返回接口错误码与错误消息
 */
internal class GiftPiecePackageApiErrorCallback(private val callback: GiftPiecesCloseResultCallback) : (Call<ResponseBaseBean<GiftPiecePackageResponse>>, ApiResult?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<GiftPiecePackageResponse>>, result: ApiResult?) {
        // When result is null, the code argument is the string "null" rather than null, and the
        // message is null.
        callback.invoke(false, result?.code.toString(), result?.msg, null)
    }
}
