/*
 * Routes to the live screen for the room in a room message event. The live params are built from
 * the event's room id and room type, with a fixed enter type.
 */
package com.cydanix

import app.event.RoomMessageEvent
import app.router.Router2
import com.cydanix.core.common.data.live.LiveParamsBean

internal class EnterDranoLorAction(private val event: RoomMessageEvent) : () -> Unit {
    override fun invoke() {
        Router2.build3("/friend/live")
            .addParameter(
                "live_params",
                LiveParamsBean().also {
                    it.room_id = event.roomId
                    it.n_type = 1
                    it.room_type = event.roomType
                    it.enter_type = "family_callback"
                },
            )
            .execute()
    }
}
