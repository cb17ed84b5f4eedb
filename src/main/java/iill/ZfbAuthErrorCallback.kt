/*
 * Reports the error outcome of a ZfbAuthResult request as false with no auth result. The ApiResult
 * is discarded, so its error code and message never reach the caller.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.ZfbAuthResult
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 拉取支付宝授权异常回调
 *
 * @param callback 回调
 */
internal class ZfbAuthErrorCallback(
    private val callback: (suc: Boolean, authResult: ZfbAuthResult?) -> Unit
) : (Call<ResponseBaseBean<ZfbAuthResult>>, ApiResult?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<ZfbAuthResult>>, t: ApiResult?) {
        callback.invoke(false, null)
    }
}
