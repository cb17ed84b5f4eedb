/*
 * Swallows API errors for the family-list request: this singleton does nothing, so the caller's
 * callback is never invoked on that path.
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyListWrapper
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

object FamilyListNoOpCallback : Function2<ApiCall<ResponseBaseBean<FamilyListWrapper>>, ApiResult?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<FamilyListWrapper>>, result: ApiResult?) {}
}
