/*
 * Receives a heart task info response, logs the message and forwards it, possibly null, to
 * DranoLorManager.handleRoomMsg.
 */
package dranolor.room2

import logging.Logger
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * Handler for the heart task info response.
 */
internal class HeartTaskInfoResponseHandler(private val manager: DranoLorManager) : (Call<ResponseBaseBean<DranoLorRoomMsg>>, DranoLorRoomMsg?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<DranoLorRoomMsg>>, msg: DranoLorRoomMsg?) {
        onHeartTaskInfoResponse(call, msg)
    }

    private fun onHeartTaskInfoResponse(call: Call<ResponseBaseBean<DranoLorRoomMsg>>, msg: DranoLorRoomMsg?) {
        // String concatenation prints "null" when no message arrived, and the call argument is not
        // used.
        Logger.havec(DranoLorManager.getTag(manager), "getHeartTaskInfo onResponse:" + msg)
        DranoLorManager.handleRoomMsg(manager, msg)
    }
}
