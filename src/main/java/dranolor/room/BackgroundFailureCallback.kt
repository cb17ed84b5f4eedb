/*
 * Reports an error response of the live background request to the caller as false plus the raw
 * ApiResult.
 */
package dranolor.room

import com.cydanix.dranolor.dranolor_api.bean.PublicLiveBackgroundResult
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 错误回调
 */
class BackgroundFailureCallback(
    private val callback: ((Boolean, Any?) -> Unit)?
) : (
    ApiCall<ResponseBaseBean<PublicLiveBackgroundResult?>>,
    ApiResult?
) -> Unit {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<PublicLiveBackgroundResult?>>,
        response: ApiResult?
    ) {
        // The ApiResult may be null and is passed as is; a null callback makes this a no-op.
        callback?.invoke(false, response)
    }
}
