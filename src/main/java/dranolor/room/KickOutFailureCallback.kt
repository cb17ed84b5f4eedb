/*
 * Handles a kick-out error response by logging the ApiResult under the repository's tag and
 * reporting false with it to the caller.
 */
package dranolor.room

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import app.log4.Logger2

/**
 * 错误回调
 */
class KickOutFailureCallback(
    private val repository: DranoLorRoomRepository,
    private val callback: ((Boolean, Any?) -> Unit)?
) : (
    ApiCall<ResponseBaseBean<String?>>,
    ApiResult?
) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<String?>>, response: ApiResult?) {
        Logger2.i(repository.TAG, "kickOutRoom ::\nresult = $response")
        // The log line is written even when no callback was given.
        callback?.invoke(false, response)
    }
}
