/*
 * Handles the API-error path of the category member list request, where an ApiResult arrives
 * instead of data, by reporting (false, null).
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyCategoryMemberListBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 根据类别获取家族成员信息Api异常处理
 * @param  callback 回调
 */
class CategoryMemberListApiFailure constructor(private val callback: (Boolean, Any?) -> Unit) :
    (ApiCall<ResponseBaseBean<FamilyCategoryMemberListBean>>, ApiResult?) -> Unit {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<FamilyCategoryMemberListBean>>,
        result: ApiResult?
    ) {
        // The ApiResult, and any detail it carries, is not forwarded.
        callback(false, null)
    }
}
