/*
 * Converts a transport failure of a ZfbAuthResult request into false with a null auth result,
 * dropping both the Throwable and the call.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.ZfbAuthResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 拉取支付宝授权失败回调
 *
 * @param callback 回调
 */
internal class ZfbAuthFailureCallback(
    private val callback: (suc: Boolean, authResult: ZfbAuthResult?) -> Unit
) : (Call<ResponseBaseBean<ZfbAuthResult>>, Throwable) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<ZfbAuthResult>>, t: Throwable) {
        callback.invoke(false, null)
    }
}
