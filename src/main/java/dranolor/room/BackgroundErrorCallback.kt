/*
 * Forwards a thrown failure of the live background request to the repository, which handles it
 * using the caller's optional callback.
 */
package dranolor.room

import com.cydanix.dranolor.dranolor_api.bean.PublicLiveBackgroundResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 失败回调
 */
class BackgroundErrorCallback(
    private val repository: DranoLorRoomRepository,
    private val callback: ((Boolean, Any?) -> Unit)?
): (ApiCall<ResponseBaseBean<PublicLiveBackgroundResult?>>, Throwable) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<PublicLiveBackgroundResult?>>, th: Throwable) {
        // The call object is unused; only the exception is passed on.
        repository.onFailureResult(callback, th)
    }
}
