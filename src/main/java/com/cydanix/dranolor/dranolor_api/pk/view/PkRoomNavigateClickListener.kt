/*
 * On a click that passes the no-double-click guard, opens the /friend/live route for the current
 * room's pk_room. It passes a LiveParamsBean with the target id, n_type 1, come_from "pk_room" and
 * the current room as the referrer.
 */
package com.cydanix.dranolor.dranolor_api.pk.view

import android.view.View
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.member.common.utils.NoDoubleClickListener
import app.live.room.DranoLorState
import app.router.Router2
import app.text.StringUtils

class PkRoomNavigateClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        val routeBuilder = Router2.build3("/friend/live")
        val bean = LiveParamsBean()
        val dranoLorState = DranoLorState
        val pkRoom: DranoLorRoom? = dranoLorState.getLiveRoom()?.pk_room
        val pkRoomId = pkRoom?.id
        // With no pk_room or no id, room_id stays null and navigation still goes ahead.
        bean.room_id = if (pkRoomId != null) StringUtils.parseIntOrNull(pkRoomId) else null
        bean.n_type = 1
        bean.come_from = "pk_room"
        // Unlike room_id, this takes the current room's id without conversion.
        bean.refer_room_id = dranoLorState.getLiveRoom()?.id
        routeBuilder.withParam("live_params", bean).execute()
    }
}
