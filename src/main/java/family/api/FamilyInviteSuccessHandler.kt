/*
 * Reports a family invite list result to the callback as (true, bean), with invoke delegating to a
 * public onSuccess.
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInviteListBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 家族邀请列表成功处理
 * @param callback 回调
 */
class FamilyInviteSuccessHandler(private val callback: (Boolean, Any?) -> Unit) :
    (ApiCall<ResponseBaseBean<FamilyInviteListBean>>, FamilyInviteListBean?) -> Unit {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<FamilyInviteListBean>>,
        bean: FamilyInviteListBean?
    ) {
        // Delegating here keeps invoke and onSuccess consistent for any caller.
        onSuccess(call, bean)
    }

    fun onSuccess(
        call: ApiCall<ResponseBaseBean<FamilyInviteListBean>>,
        bean: FamilyInviteListBean?
    ) {
        // A null bean is still passed with true; the callback must handle that case.
        callback(true, bean)
    }
}
