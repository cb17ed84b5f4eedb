/*
 * Registers success, API-error and throwable wrappers for a send-gift request, all sharing one
 * send result callback.
 */
package gift.request

import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.gift.GiftSend

/**
 * 送礼请求的 CallbackBuilder 配置：注册成功、异常与失败回调
 */
internal class GiftSendRequestBlock2(val callback: GiftSendResultCallback) :
    (CallbackBuilder<GiftSend>) -> Unit {
    override fun invoke(request: CallbackBuilder<GiftSend>) {
        // Nothing here sends the request; it only configures the builder's three hooks.
        request.onSuccess(GiftSendSuccessCallback(callback))
        request.onError(GiftSendApiErrorCallback(callback))
        request.onFail(GiftSendThrowableCallback(callback))
    }
}
