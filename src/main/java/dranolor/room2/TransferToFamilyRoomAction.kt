/*
 * Opens the live room route for the room named in room_arrive, marking the entry as a transfer to
 * a family room.
 */
package dranolor.room2

import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import app.router.Router2 as RouterUtils

internal class TransferToFamilyRoomAction(private val msg: DranoLorRoomMsg?) : () -> Unit {
    override fun invoke() {
        RouterUtils.build3("/friend/live").addParameter("live_params",
            LiveParamsBean().apply {
                // A null message, a missing room_arrive or a non-numeric id leaves room_id null.
                room_id = msg?.room_arrive?.id?.toIntOrNull()
                n_type = 1
                room_type = msg?.room_arrive?.room_type
                // The mode is copied only when room_arrive has one.
                if (msg?.room_arrive?.mode != null) mode = msg?.room_arrive?.mode
                enter_type = "transfer_to_family_room"
            }).execute()
    }
}
