/*
 * Reports a successful room request to the shared callback as true with the room, passing the room
 * even when it is null; the Call is ignored.
 */
package dranolor.room

import retrofit2.Call as ApiCall
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.common.api.ResponseBaseBean

/**
 * 房间请求成功回调
 */
internal class DranoLorRoomSuccessCallback(
    private val callback: ((Boolean, Any?) -> Unit)?
) : (ApiCall<ResponseBaseBean<DranoLorRoom?>>, DranoLorRoom?) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<DranoLorRoom?>>,
        roomInfo: DranoLorRoom?
    ) {
        callback?.invoke(true, roomInfo)
    }
}
