/*
 * Builds a callback that reports a join result: each call sends one tracking event with the room's
 * channel id and room id, the given role and the result code.
 */
package app.beldelor

import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import app.services.ServiceLocator

/**
 * Join action factory
 */
object ZegoJoinActionFactory {

    /**
     * Create join action that tracks the join result.
     */
    fun createJoinAction(
        room: DranoLorRoom?,
        role: String
    ): (Int, Any?) -> Unit {
        // The second argument is ignored, and with no tracker registered the event is not sent.
        return { errorCode, _ ->
            (ServiceLocator.getService(MomentTracker::class.java) as MomentTracker?)?.track(
                TrackEvent("zego_join_channel").apply {
                    put("channel_id", room?.channel_id)
                    put("room_id", room?.id)
                    put("role", role)
                    put("code", errorCode)
                }
            )
        }
    }
}
