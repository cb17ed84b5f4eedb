/*
 * Handles an error result of the quit room call: it logs it under the repository tag, reports
 * false with the error, and records the failed quit to both trackers.
 */
package dranolor.room

import app.live.track.LiveRoomTracker
import app.log4.Logger2
import app.text.isNullish
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class QuitRoomResponseCallback(
    private val repo: DranoLorRoomRepository,
    private val callback: ((Boolean, Any?) -> Unit)?,
    private val roomId: String?,
    private val source: String?
) : Function2<ApiCall<ResponseBaseBean<String?>>, ApiResult?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<String?>>, result: ApiResult?) {
        Logger2.info(repo.TAG, "exitChatRoom ::\nresult = $result")
        callback?.invoke(false, result?.error)
        // The detail joins source, the isNullish result for roomId and the error with underscores;
        // a null source or error prints as the text null.
        repo.trackLiveEventFrom(roomId.orEmpty(), "quitRoom", false, "${source}_${roomId.isNullish()}_${result?.error}")
        LiveRoomTracker.trackApiResult(true, success = false, error = result?.error.orEmpty(), source = source, roomId = roomId)
    }
}
