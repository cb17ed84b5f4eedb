/*
 * On a transport failure of the lock-mic request, forwards the error to the repository's failure
 * handler, then records an unsuccessful api_lock_mic event with the seat and action.
 */
package dranolor.room

import app.live.track.LiveRoomTracker
import retrofit2.Call as ApiCall
import com.daltavia.core.common.api.ResponseBaseBean
import kotlin.jvm.internal.Lambda

class LockMicFailure(private val repo: DranoLorRoomRepository, private val callback: Function2<Boolean, Any?, Unit>?, private val seat: Int, private val action: Int) : Lambda<Unit>(2), Function2<ApiCall<ResponseBaseBean<String?>>, Throwable, Unit> {
    override operator fun invoke(call: ApiCall<ResponseBaseBean<String?>>, error: Throwable) {
        // This runs before the tracker call, so the caller is notified even if tracking throws.
        repo.onFailureResult(callback, error)
        // The third tracker argument is left at its default value
        LiveRoomTracker.trackApiResult("api_lock_mic", seat, action = action, success = false, message = error.toString())
    }
}
