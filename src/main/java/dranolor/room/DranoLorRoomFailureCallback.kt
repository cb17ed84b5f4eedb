/*
 * Sends a room request's thrown failure, along with the caller's callback, to the repository's
 * onFailureResult instead of calling the callback directly; the Call argument is not used.
 */
package dranolor.room

import retrofit2.Call as ApiCall
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.common.api.ResponseBaseBean

/**
 * 房间请求失败回调
 */
internal class DranoLorRoomFailureCallback(
    private val repository: DranoLorRoomRepository,
    private val callback: ((Boolean, Any?) -> Unit)?
): (ApiCall<ResponseBaseBean<DranoLorRoom?>>, Throwable) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<DranoLorRoom?>>,
        throwable: Throwable
    ) {
        repository.onFailureResult(callback, throwable)
    }
}
