/*
 * Handles a transport failure of the quit room call: it reports false with the throwable's
 * message, hands the throwable to the repository, and logs the failed quit to both trackers.
 */
package dranolor.room

import app.live.track.LiveRoomTracker
import retrofit2.Call as ApiCall
import com.daltavia.core.common.api.ResponseBaseBean

class QuitRoomFailureCallback(
    private val callback: ((Boolean, Any?) -> Unit)?,
    private val repo: DranoLorRoomRepository,
    private val roomId: String?,
    private val source: String?
) : Function2<ApiCall<ResponseBaseBean<String?>>, Throwable, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<String?>>, throwable: Throwable) {
        callback?.invoke(false, throwable?.message)
        repo.onFailureResult(callback, throwable)
        // A null room id is sent as an empty string, while LiveRoomTracker gets it unchanged.
        repo.trackLiveEventFrom(roomId.orEmpty(), "quitRoom", false, throwable.toString())
        LiveRoomTracker.trackApiResult(true, success = false, error = throwable.toString(), source = source, roomId = roomId)
    }
}
