/*
 * Relays an API-level error from the room-message request to the caller's callback as false plus
 * the ApiResult.
 */
package dranolor.room

import retrofit2.Call as ApiCall
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import kotlin.jvm.internal.Lambda

class RoomMsgApiError(private val callback: Function2<Boolean, Any?, Unit>?) : Lambda<Unit>(2), Function2<ApiCall<ResponseBaseBean<DranoLorRoomMsg?>>, ApiResult?, Unit> {
    override operator fun invoke(call: ApiCall<ResponseBaseBean<DranoLorRoomMsg?>>, info: ApiResult?) {
        // Nothing happens when no callback was supplied.
        callback?.invoke(false, info)
    }
}
