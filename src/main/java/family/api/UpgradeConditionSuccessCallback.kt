/*
 * Forwards a successful upgrade-condition response to the caller as (true, data); invoke delegates
 * to a private onSuccess, which ignores the ApiCall.
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyUpgradeConditionBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class UpgradeConditionSuccessCallback(private val callback: (Boolean, Any?) -> Unit) :
    Function2<ApiCall<ResponseBaseBean<FamilyUpgradeConditionBean>>, FamilyUpgradeConditionBean?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<FamilyUpgradeConditionBean>>,
        data: FamilyUpgradeConditionBean?
    ) {
        onSuccess(call, data)
    }

    private fun onSuccess(
        apiCall: ApiCall<ResponseBaseBean<FamilyUpgradeConditionBean>>,
        data: FamilyUpgradeConditionBean?
    ) {
        // Null data is still reported as success, (true, null), so the receiver must check the
        // second argument before using it.
        callback.invoke(true, data)
    }
}
