/*
 * When invoked, opens the /friend/live route with a LiveParamsBean built from the message's room.
 */
package dranolor.room2

import app.charset.parseIntOrNull
import app.router.Router2 as Router
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg

internal class OpenDranoLorRouteAction(private val msg: DranoLorRoomMsg?) : () -> Unit {
    override fun invoke() {
        this@OpenDranoLorRouteAction.openDranoLorRoute()
    }

    private fun openDranoLorRoute() {
        Router.build3("/friend/live")
            .addParameter("live_params", LiveParamsBean().apply { 
                // room_id takes the PK room id and back_room_id takes the message's room id.
                // Either one is null when the message, room or id is null.
                val pkRoomId: Int? = msg?.room?.pk_room?.id?.parseIntOrNull() 
                room_id = pkRoomId
                n_type = 1
                back_room_id = msg?.room?.id?.parseIntOrNull()
            }).execute()
    }
}
