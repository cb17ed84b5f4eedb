/*
 * Handles a failed heart task request by logging it and then clearing the handler's heart task
 * info with null.
 */
package dranolor.room2

import retrofit2.Call as ApiCall
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import app.log4.Logger2

internal class HeartTaskErrorCallback(private val outer: DoubleGameHandler) :
    (ApiCall<ResponseBaseBean<DranoLorRoomMsg>>, ApiResult?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<DranoLorRoomMsg>>, result: ApiResult?) {
        Logger2.info(outer.getTag(), "getHeartTaskInfo: onError")
        outer.loadHeartTaskInfo(null)
    }
}
