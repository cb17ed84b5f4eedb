/*
 * Wires up the callbacks for an on-mic red packet request. A response updates the manager's red
 * packet state, with a reason code picked from the live room state and the mode. An error posts
 * OnMicCancelSuccess with null.
 */
package dranolor.room2

import app.coroutine2.Globals.AppContext
import app.net.request.ApiErrorHandler
import app.net.request.CallbackBuilder
import app.router.Router2
import com.cydanix.core.common.data.live.OnMicRedPacketBean
import com.daltavia.core.common.api.ResponseBaseBean
import session.UserSession
import retrofit2.Call as ApiCall

/**
 * Registers the response, error and failure callbacks of an on-mic red packet request.
 */
internal class RedPacketRequestBlock(
    private val mode: Int,
) : (CallbackBuilder<OnMicRedPacketBean>) -> Unit {
    override fun invoke(builder: CallbackBuilder<OnMicRedPacketBean>) {
        // The response data is never read; only the router queries and the mode decide the call.
        builder.setOnResponse<ResponseBaseBean<OnMicRedPacketBean>, OnMicRedPacketBean> { _: ApiCall<ResponseBaseBean<OnMicRedPacketBean>>, data: OnMicRedPacketBean? ->
            val isInLiveRoom = Router2.navigateUrl("/in/live_room") as? Boolean == true
            val isMinimized = Router2.navigateUrl("/friend/live/minimize") as? Boolean == true
            // Because && binds tighter than ||, mode 1 always gives reason 1. Otherwise reason 1
            // needs the live room open and not minimized, so mode 0 in a minimized room gives
            // reason 0.
            if (isInLiveRoom && !isMinimized || mode == 1) {
                MicRedPacketManager.updateRedPacketState(
                    instance = MicRedPacketManager.instance,
                    isAccept = UserSession.getInstance().isAccept(),
                    reason = 1,
                )
            } else {
                MicRedPacketManager.updateRedPacketState(
                    instance = MicRedPacketManager.instance,
                    isAccept = UserSession.getInstance().isAccept(),
                    reason = 0,
                )
            }
        }
        builder.setOnError { OnMicCancelSuccess.post(null) }
        builder.setOnFailure { _: ApiCall<ResponseBaseBean<OnMicRedPacketBean>>, error: Throwable? ->
            ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), error)
        }
    }
}
