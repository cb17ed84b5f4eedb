/*
 * Passes a thrown failure of the kick-out request, with the caller's callback, to the repository's
 * failure handler; nothing is logged here.
 */
package dranolor.room

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 失败回调
 */
class KickOutErrorCallback(
    private val repository: DranoLorRoomRepository,
    private val callback: ((Boolean, Any?) -> Unit)?
): (ApiCall<ResponseBaseBean<String?>>, Throwable) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<String?>>, th: Throwable) {
        repository.onFailureResult(callback, th)
    }
}
