/*
 * Handles an API-level error on the apply-result request by reporting failure to the shared
 * callback, discarding the call.
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyApplyResultBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class ApplyResultApiErrorCallback(
    private val callback: (Boolean, Any?) -> Unit,
) : Function2<ApiCall<ResponseBaseBean<FamilyApplyResultBean>>, ApiResult?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<FamilyApplyResultBean>>, result: ApiResult?) {
        // The ApiResult is never inspected, so every API error reaches the caller as the same
        // (false, null).
        callback.invoke(false, null)
    }
}
