/*
 * Handles a thrown jump-mic failure: the repository handles it with the caller's callback, then a
 * failed tracker event is recorded for micNum.
 */
package dranolor.room

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import app.live.track.LiveRoomTracker

/**
 * 失败回调
 */
class JumpMicErrorCallback(
    private val repository: DranoLorRoomRepository,
    private val callback: ((Boolean, Any?) -> Unit)?,
    private val micNum: Int
): (ApiCall<ResponseBaseBean<String?>>, Throwable) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<String?>>, th: Throwable) {
        repository.onFailureResult(callback, th)
        // The exception's toString text serves as the tracked error.
        LiveRoomTracker.trackApiCall("api_jump_mic", micNum, success = false, error = th.toString())
    }
}
