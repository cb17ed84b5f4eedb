package dranolor.room2

import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import router.RouterUtils

/**
 * Enters the arrival room from the message. A null message or a non-numeric id yields a null room
 * id.
 */
internal class TransferToFamilyRoomAction(private val msg: DranoLorRoomMsg?) : () -> Unit {
    override fun invoke() {
        RouterUtils.build("/friend/live").init("live_params",
            LiveParamsBean().apply {
                setRoom_id(msg?.getRoom_arrive()?.id?.toIntOrNull())
                setN_type(1)
                setRoom_type(msg?.getRoom_arrive()?.room_type)
                // The mode is set only when present, so the bean default is kept otherwise.
                if (msg?.getRoom_arrive()?.mode != null) setMode(msg?.getRoom_arrive()?.mode)
                setEnter_type("transfer_to_family_room")
            }).execute()
    }
}
