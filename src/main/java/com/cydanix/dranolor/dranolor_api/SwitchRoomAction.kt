/*
 * Confirm action of the switch-room dialog. It converts the room id to Int, giving null if the id
 * is missing or not numeric, then enters by the params' mode and runs JoinLiveRoomRequest
 * afterwards.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import kotlin.jvm.internal.Ref

internal class SwitchRoomAction(
        private val room: DranoLorRoom?,
        private val params: Ref.ObjectRef<LiveParamsBean>
) : () -> Unit {

    override fun invoke() {
        val roomId = room
                ?.id
                ?.toIntOrNull()
        DranoLorRouteHandler.enterRoomByModeWith(roomId, params.element?.mode, JoinLiveRoomRequest(params))
    }
}
