package dranolor.room2

import app.charset.parseIntOrNull
import router.Router
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg

internal class OpenDranoLorRouteAction(private val msg: DranoLorRoomMsg?) : () -> Unit {
    override fun invoke() {
        this@OpenDranoLorRouteAction.openDranoLorRoute()
    }

    private fun openDranoLorRoute() {
        Router.build("/friend/live")
            .init("live_params", LiveParamsBean().apply { 
                // Room ids that do not parse as integers become null, so the route may open with
                // no room id or back room id.
                val pkRoomId: Int? = msg?.getRoom()?.getPk_room()?.id?.parseIntOrNull() 
                setRoom_id(pkRoomId)
                // The pk room is opened as the target, and the message's own room is kept as the
                // back room.
                setN_type(1)
                setBack_room_id(msg?.getRoom()?.id?.parseIntOrNull())
            }).execute()
    }
}
