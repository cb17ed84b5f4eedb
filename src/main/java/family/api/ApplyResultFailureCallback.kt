/*
 * Reports a transport failure on the apply-result request as (false, null), dropping the
 * Throwable.
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyApplyResultBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class ApplyResultFailureCallback(
    private val callback: (Boolean, Any?) -> Unit,
) : Function2<ApiCall<ResponseBaseBean<FamilyApplyResultBean>>, Throwable?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<FamilyApplyResultBean>>, throwable: Throwable?) {
        // This gives the same pair as the API-error handler, so callers cannot tell the two cases
        // apart.
        callback.invoke(false, null)
    }
}
