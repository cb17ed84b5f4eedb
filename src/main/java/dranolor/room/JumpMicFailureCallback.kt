/*
 * Handles a jump-mic error response: logs the ApiResult under the repository's tag, reports false
 * to the caller, then tracks a failed call for micNum.
 */
package dranolor.room

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import app.log4.Logger2
import app.live.track.LiveRoomTracker

/**
 * 错误回调
 */
class JumpMicFailureCallback(
    private val repository: DranoLorRoomRepository,
    private val callback: ((Boolean, Any?) -> Unit)?,
    private val micNum: Int
) : (
    ApiCall<ResponseBaseBean<String?>>,
    ApiResult?
) -> Unit {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<String?>>,
        response: ApiResult?
    ) {
        Logger2.i(repository.TAG, "jumpMicNum ::\nresult = $response")
        callback?.invoke(false, response)
        // A null response or a null error field is tracked as an empty error string.
        LiveRoomTracker.trackApiCall("api_jump_mic", micNum, success = false, error = response?.error ?: "")
    }
}
