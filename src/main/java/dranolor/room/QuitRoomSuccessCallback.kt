/*
 * Handles a successful quit room response: it passes true and the returned string to the caller,
 * then records a successful quit to both trackers.
 */
package dranolor.room

import app.live.track.LiveRoomTracker
import retrofit2.Call as ApiCall
import com.daltavia.core.common.api.ResponseBaseBean

class QuitRoomSuccessCallback(
    private val callback: ((Boolean, Any?) -> Unit)?,
    private val repo: DranoLorRoomRepository,
    private val roomId: String?,
    private val source: String?
) : Function2<ApiCall<ResponseBaseBean<String?>>, String?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<String?>>, result: String?) {
        onSuccess(call, result)
    }

    public fun onSuccess(call: ApiCall<ResponseBaseBean<String?>>, result: String?) {
        callback?.invoke(true, result)
        // A null room id or source becomes an empty string here, while LiveRoomTracker receives
        // them unchanged.
        repo.trackLiveEventFrom(roomId.orEmpty(), "quitRoom", true, source.orEmpty())
        LiveRoomTracker.trackApiResult(true, success = true, source = source, roomId = roomId)
    }
}
