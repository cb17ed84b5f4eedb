/*
 * Handles an API-level error on the upgrade-condition request by reporting failure to the shared
 * callback and ignoring the call.
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyUpgradeConditionBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class UpgradeConditionApiErrorCallback(private val callback: (Boolean, Any?) -> Unit) :
    Function2<ApiCall<ResponseBaseBean<FamilyUpgradeConditionBean>>, ApiResult?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<FamilyUpgradeConditionBean>>, result: ApiResult?) {
        // The ApiResult is not read, so all API errors reach the caller identically as (false,
        // null).
        callback.invoke(false, null)
    }
}
