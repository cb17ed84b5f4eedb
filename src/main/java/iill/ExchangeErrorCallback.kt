/*
 * Reports the error outcome of an ExchangeResultBean request as false with a null result. The
 * ApiResult is discarded, so the caller sees the same values as on a transport failure.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.ExchangeResultBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 兑换异常回调
 *
 * @param callback 回调
 */
internal class ExchangeErrorCallback(
    private val callback: (suc: Boolean, exchangeResult: ExchangeResultBean?) -> Unit
) : (Call<ResponseBaseBean<ExchangeResultBean>>, ApiResult?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<ExchangeResultBean>>, t: ApiResult?) {
        callback.invoke(false, null)
    }
}
