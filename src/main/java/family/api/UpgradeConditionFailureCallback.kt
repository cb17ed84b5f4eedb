/*
 * Reports a transport failure on the upgrade-condition request as (false, null), dropping the
 * Throwable.
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyUpgradeConditionBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class UpgradeConditionFailureCallback(private val callback: (Boolean, Any?) -> Unit) :
    Function2<ApiCall<ResponseBaseBean<FamilyUpgradeConditionBean>>, Throwable?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<FamilyUpgradeConditionBean>>, throwable: Throwable?) {
        // This matches the API-error handler's output, so callers cannot tell the two cases apart.
        callback.invoke(false, null)
    }
}
