/*
 * Reports an API-level error of the withdraw check call as false with no result bean. The
 * ApiResult is ignored, so any server error detail is lost here.
 */
package iill

import com.cydanix.feature.common.bean.bean.WithDrawCheckResultBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

internal class WithdrawCheckApiError(private val callback: (success: Boolean, WithDrawCheckResultBean: WithDrawCheckResultBean?) -> Unit) :
    Function2<Call<ResponseBaseBean<WithDrawCheckResultBean>>, ApiResult?, Unit> {
    override operator fun invoke(
        call: Call<ResponseBaseBean<WithDrawCheckResultBean>>,
        result: ApiResult?,
    ) {
        callback(false, null)
    }
}
