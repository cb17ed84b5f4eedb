/*
 * Handles the Throwable path of the category member list request by sending (false, null) to the
 * callback.
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyCategoryMemberListBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 根据类别获取家族成员信息异常处理
 * @param  callback 回调
 */
class CategoryMemberListFailure(private val callback: (Boolean, Any?) -> Unit) :
    (ApiCall<ResponseBaseBean<FamilyCategoryMemberListBean>>, Throwable?) -> Unit {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<FamilyCategoryMemberListBean>>,
        e: Throwable?
    ) {
        // The API-error handler sends the same (false, null), so the callback sees both failures
        // alike.
        callback(false, null)
    }
}
