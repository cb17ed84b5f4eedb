/*
 * Passes a successful response's ExchangeResultBean through as true. The body may be null, in
 * which case the caller still gets true, with a null result.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.ExchangeResultBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 兑换成功回调
 *
 * @param callback 回调
 */
internal class ExchangeSuccessCallback(
    private val callback: (suc: Boolean, exchangeResult: ExchangeResultBean?) -> Unit
) : (Call<ResponseBaseBean<ExchangeResultBean>>, ExchangeResultBean?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<ExchangeResultBean>>, body: ExchangeResultBean?) {
        callback.invoke(true, body)
    }
}
