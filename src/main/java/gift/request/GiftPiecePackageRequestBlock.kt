/*
 * Wires one shared result callback into all three outcome hooks of a gift piece package request,
 * so success, thrown failures and API errors all end in the same four-argument call.
 */
package gift.request

import app.net.request.CallbackBuilder
import com.daltavia.business.gift.view.panel.bean.GiftPiecePackageResponse

/**
 * 礼物碎片包请求的 CallbackBuilder 配置：注册成功、失败与异常回调
 */
internal class GiftPiecePackageRequestBlock(private val callback: GiftPiecesCloseResultCallback) : (CallbackBuilder<GiftPiecePackageResponse>) -> Unit {
    override fun invoke(request: CallbackBuilder<GiftPiecePackageResponse>) {
        with(request) {
            // All three wrappers share this callback; only the first argument tells success (true)
            // from either failure path (false).
            onSuccess(GiftPiecePackageSuccessCallback(callback))
            onFail(GiftPiecePackageThrowableCallback(callback))
            onError(GiftPiecePackageApiErrorCallback(callback))
        }
    }
}
