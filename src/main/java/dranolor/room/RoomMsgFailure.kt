/*
 * Passes a transport failure of the room-message request, along with the caller's callback, to the
 * repository's shared failure handler.
 */
package dranolor.room

import retrofit2.Call as ApiCall
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.daltavia.core.common.api.ResponseBaseBean
import kotlin.jvm.internal.Lambda

class RoomMsgFailure(private val repo: DranoLorRoomRepository, private val callback: Function2<Boolean, Any?, Unit>?) : Lambda<Unit>(2), Function2<ApiCall<ResponseBaseBean<DranoLorRoomMsg?>>, Throwable, Unit> {
    override operator fun invoke(call: ApiCall<ResponseBaseBean<DranoLorRoomMsg?>>, error: Throwable) {
        // The repository decides how the failure reaches the callback.
        repo.onFailureResult(callback, error)
    }
}
