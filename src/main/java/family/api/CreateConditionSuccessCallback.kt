/*
 * Turns a successful create-condition response into (true, data) for the shared callback; invoke
 * passes straight to a private onSuccess.
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyCreateCondition
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class CreateConditionSuccessCallback(
    private val callback: (Boolean, Any?) -> Unit,
) : Function2<ApiCall<ResponseBaseBean<FamilyCreateCondition>>, FamilyCreateCondition?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<FamilyCreateCondition>>, data: FamilyCreateCondition?) {
        onSuccess(call, data)
    }

    private fun onSuccess(
        apiCall: ApiCall<ResponseBaseBean<FamilyCreateCondition>>,
        data: FamilyCreateCondition?
    ) {
        // The ApiCall goes unused, and null data is passed on as (true, null) rather than treated
        // as failure.
        callback.invoke(true, data)
    }
}
