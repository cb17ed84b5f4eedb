/*
 * Turns any throwable on the family invite list call into (false, null) for the callback.
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInviteListBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 家族邀请列表异常处理
 * @param callback 回调
 */
class FamilyInviteThrowableHandler(private val callback: (Boolean, Any?) -> Unit) :
    (ApiCall<ResponseBaseBean<FamilyInviteListBean>>, Throwable?) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<FamilyInviteListBean>>, e: Throwable?) {
        // Neither the call nor the throwable reaches the callback.
        callback(false, null)
    }
}
