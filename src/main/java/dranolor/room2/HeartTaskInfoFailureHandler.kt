/*
 * Logs a failed heart task info request, then hands null to DranoLorManager.handleRoomMsg, the
 * same entry a response uses. A failure is therefore handled like a response with no message, and
 * the throwable goes unused.
 */
package dranolor.room2

import logging.Logger
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * Handler for the heart task info failure.
 */
internal class HeartTaskInfoFailureHandler(private val manager: DranoLorManager) : (Call<ResponseBaseBean<DranoLorRoomMsg>>, Throwable?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<DranoLorRoomMsg>>, e: Throwable?) {
        Logger.havec(DranoLorManager.getTag(manager), "getHeartTaskInfo: onFailure")
        DranoLorManager.handleRoomMsg(manager, null)
    }
}
