/*
 * Forwards a successful apply-result response to the caller as (true, data); invoke delegates to a
 * private onSuccess that ignores the call.
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyApplyResultBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class ApplyResultSuccessCallback(
    private val callback: (Boolean, Any?) -> Unit,
) : Function2<ApiCall<ResponseBaseBean<FamilyApplyResultBean>>, FamilyApplyResultBean?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<FamilyApplyResultBean>>,
        data: FamilyApplyResultBean?
    ) {
        onSuccess(call, data)
    }

    private fun onSuccess(
        apiCall: ApiCall<ResponseBaseBean<FamilyApplyResultBean>>,
        data: FamilyApplyResultBean?
    ) {
        // A null body still counts as success and arrives as (true, null), so callers must
        // null-check the data.
        callback.invoke(true, data)
    }
}
