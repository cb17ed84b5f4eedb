/*
 * Registers exchange success, failure and error callbacks on a CallbackBuilder, all wrapping one
 * caller lambda. The lambda receives true with the result bean, or false with null.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.ExchangeResultBean
import app.net.request.CallbackBuilder

/**
 * 兑换请求回调构建器
 *
 * @param callback 回调
 */
internal class ExchangeRequestBuilder(
    private val callback: (suc: Boolean, exchangeResult: ExchangeResultBean?) -> Unit
) : (CallbackBuilder<ExchangeResultBean>) -> Unit {
    override fun invoke(builder: CallbackBuilder<ExchangeResultBean>) {
        builder.onResponse(ExchangeSuccessCallback(callback))
        builder.onFailure(ExchangeFailureCallback(callback))
        builder.onError(ExchangeErrorCallback(callback))
    }
}
