/*
 * Registers success, throwable and API-error wrappers for a gift request, all reporting to one
 * result callback.
 */
package gift.request

import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.gift.Gift

/**
 * 礼物请求的 CallbackBuilder 配置：注册成功、失败与异常回调
 */
internal class GiftRequestBlock(val callback: GiftResultCallback) : (CallbackBuilder<Gift>) -> Unit {
    override fun invoke(request: CallbackBuilder<Gift>) {
        // Each wrapper is created fresh on every invoke, so one block can configure several
        // builders.
        request.onSuccess(GiftSuccessCallback(callback))
        request.onFail(GiftThrowableCallback(callback))
        request.onError(GiftApiErrorCallback(callback))
    }
}
