/*
 * For family-apply calls, reports an ApiResult failure as false with null data; the call and
 * result are discarded, so no error detail reaches the caller.
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyApplyResultBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

internal class ApplyFailureCallback(
    private val callback: (Boolean, Any?) -> Unit
) : Function2<ApiCall<ResponseBaseBean<FamilyApplyResultBean>>, ApiResult?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<FamilyApplyResultBean>>,
        result: ApiResult?
    ) {
        callback(false, null)
    }
}
