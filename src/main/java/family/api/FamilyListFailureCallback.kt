/*
 * Handles the ApiResult error path of a family-list request, since FamilyListRequestBlock
 * registers it through onError; the result is not inspected, and (false, null) is reported.
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyListWrapper
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class FamilyListFailureCallback(private val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<FamilyListWrapper>>, ApiResult?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<FamilyListWrapper>>, result: ApiResult?) {
        callback(false, null)
    }

}
