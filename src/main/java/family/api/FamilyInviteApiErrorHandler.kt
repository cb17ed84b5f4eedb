/*
 * Handles the API-error path of the family invite list request, where an ApiResult replaces data,
 * by reporting (false, null).
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInviteListBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 家族邀请列表Api异常处理
 * @param callback 回调
 */
class FamilyInviteApiErrorHandler(private val callback: (Boolean, Any?) -> Unit) :
    (ApiCall<ResponseBaseBean<FamilyInviteListBean>>, ApiResult?) -> Unit {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<FamilyInviteListBean>>,
        result: ApiResult?
    ) {
        // The ApiResult is dropped, so the callback sees the same thing as on a thrown failure.
        callback(false, null)
    }
}
