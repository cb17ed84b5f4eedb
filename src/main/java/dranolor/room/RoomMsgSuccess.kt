/*
 * Passes the room-message body to the caller's callback, with true as the success flag.
 */
package dranolor.room

import retrofit2.Call as ApiCall
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.daltavia.core.common.api.ResponseBaseBean
import kotlin.jvm.internal.Lambda

class RoomMsgSuccess(private val callback: Function2<Boolean, Any?, Unit>?) : Lambda<Unit>(2), Function2<ApiCall<ResponseBaseBean<DranoLorRoomMsg?>>, DranoLorRoomMsg?, Unit> {
    override operator fun invoke(call: ApiCall<ResponseBaseBean<DranoLorRoomMsg?>>, res: DranoLorRoomMsg?) {
        // The message may be null and is passed on unchanged.
        callback?.invoke(true, res)
    }
}
