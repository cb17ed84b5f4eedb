/*
 * Forwards a successful ZfbAuthResult as true, with the body unchanged. A null body is passed on
 * as true with null, so the flag alone does not prove that a result exists.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.ZfbAuthResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 拉取支付宝授权成功回调
 *
 * @param callback 回调
 */
internal class ZfbAuthSuccessCallback(
    private val callback: (suc: Boolean, authResult: ZfbAuthResult?) -> Unit
) : (Call<ResponseBaseBean<ZfbAuthResult>>, ZfbAuthResult?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<ZfbAuthResult>>, body: ZfbAuthResult?) {
        callback.invoke(true, body)
    }
}
