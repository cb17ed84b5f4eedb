/*
 * Handles a successful jump-mic response by reporting true with the returned string, then tracking
 * a successful call for micNum.
 */
package dranolor.room

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import app.live.track.LiveRoomTracker

/**
 * 成功回调
 */
class JumpMicSuccessCallback(
    private val callback: ((Boolean, Any?) -> Unit)?,
    private val micNum: Int
) : (
    ApiCall<ResponseBaseBean<String?>>,
    String?
) -> Unit {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<String?>>,
        entity: String?
    ) {
        callback?.invoke(true, entity)
        // Tracking happens after the caller callback has run.
        LiveRoomTracker.trackApiCall("api_jump_mic", micNum, success = true)
    }
}
