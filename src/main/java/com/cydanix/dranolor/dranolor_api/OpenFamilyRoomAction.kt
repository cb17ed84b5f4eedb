/*
 * Navigation callback that opens the live room route with parameters taken from a keepsake CP
 * event, tagged with a fixed cp_to_family_room entry type.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.keepsake.KeepsakeDialogSendCpEvent
import com.cydanix.core.common.data.live.LiveParamsBean

import app.router.Router2

class OpenFamilyRoomAction(private val event: KeepsakeDialogSendCpEvent): ()-> Unit {
    override fun invoke() {
        Router2
            .build3("/friend/live")
            .addParameter(
                "live_params",
                LiveParamsBean().apply {
                    room_id = event.room_id
                    n_type = 1
                    room_type = event.room_type
                    // Mode is set only when the event carries one, so a null mode keeps the
                    // LiveParamsBean default.
                    if (event.mode != null) {
                        mode = event.mode
                    }
                    enter_type = "cp_to_family_room"
                })
            .execute()
    }

}
