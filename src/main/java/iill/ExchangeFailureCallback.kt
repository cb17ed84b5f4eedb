/*
 * Turns a transport failure of an ExchangeResultBean request into false with a null result,
 * ignoring both the Throwable and the call.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.ExchangeResultBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 兑换失败回调
 *
 * @param callback 回调
 */
internal class ExchangeFailureCallback(
    private val callback: (suc: Boolean, exchangeResult: ExchangeResultBean?) -> Unit
) : (Call<ResponseBaseBean<ExchangeResultBean>>, Throwable) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<ExchangeResultBean>>, t: Throwable) {
        callback.invoke(false, null)
    }
}
