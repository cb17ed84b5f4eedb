/*
 * Reports an error response as false with a null payload, so the caller never sees the ApiResult,
 * unlike the other error callbacks here.
 */
package dranolor.room

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 错误回调 - 错误时传递 null
 */
class RoomFailureCallback(
    private val callback: ((Boolean, Any?) -> Unit)?
) : (
    ApiCall<ResponseBaseBean<Any?>>,
    ApiResult?
) -> Unit {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<Any?>>,
        response: ApiResult?
    ) {
        callback?.invoke(false, null)
    }
}
