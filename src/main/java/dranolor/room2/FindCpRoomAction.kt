/*
 * Logs how long the room has been open, then opens the live room route with a LiveParamsBean built
 * from the message's room.
 */
package dranolor.room2

import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import router.RouterUtils

internal class FindCpRoomAction(private val outer: DoubleGameHandler, private val msg: DranoLorRoomMsg?) : () -> Unit {
    override fun invoke() {
        outer.logEvent("cp", "to_tri", outer.formatElapsedTime(outer.getRoomStartTime()))
        RouterUtils.build("/friend/live").init("live_params",
            LiveParamsBean().apply {
                // A missing message, a missing room or a non-numeric id leaves room_id null.
                setRoom_id(msg?.getRoom()?.id?.toIntOrNull())
                setN_type(1)
                setRoom_type(msg?.getRoom()?.room_type)
                setEnter_type("from_find_cp")
                setCome_from("to_3rd_room")
                // The mode is set only when the room has one.
                if (msg?.getRoom()?.mode != null) setMode(msg?.getRoom()?.mode)
            }).execute()
    }
}
