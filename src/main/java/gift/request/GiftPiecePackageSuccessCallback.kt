/*
 * Forwards a successful gift piece package response to the result callback as a success call with
 * no code or message.
 */
package gift.request

import com.daltavia.business.gift.view.panel.bean.GiftPiecePackageResponse
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 礼物碎片包请求的成功回调
 */
internal class GiftPiecePackageSuccessCallback(private val callback: GiftPiecesCloseResultCallback) : (Call<ResponseBaseBean<GiftPiecePackageResponse>>, GiftPiecePackageResponse?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<GiftPiecePackageResponse>>, response: GiftPiecePackageResponse?) {
        // The Call is passed along but is not used in the forwarded result.
        onSuccess(call, response)
    }

    private fun onSuccess(call: Call<ResponseBaseBean<GiftPiecePackageResponse>>, response: GiftPiecePackageResponse?) {
        // The response may be null and is handed on as is, so success=true does not promise a
        // payload.
        callback.invoke(true, null, null, response)
    }
}
