/*
 * Attaches ZfbAuth success, failure and error callbacks to a CallbackBuilder, each wrapping the
 * same caller lambda. The lambda receives true with the result, or false with null.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.ZfbAuthResult
import app.net.request.CallbackBuilder

/**
 * 拉取支付宝授权请求回调构建器
 *
 * @param callback 回调
 */
internal class ZfbAuthRequestBuilder(
    private val callback: (suc: Boolean, authResult: ZfbAuthResult?) -> Unit
) : (CallbackBuilder<ZfbAuthResult>) -> Unit {
    override fun invoke(builder: CallbackBuilder<ZfbAuthResult>) {
        builder.onResponse(ZfbAuthSuccessCallback(callback))
        builder.onFailure(ZfbAuthFailureCallback(callback))
        builder.onError(ZfbAuthErrorCallback(callback))
    }
}
