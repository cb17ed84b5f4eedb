/*
 * On a room-exit result, marks the room state as no longer in the foreground, then passes the
 * success flag and a descriptive message to the optional callback.
 */
package com.cydanix.dranolor.dranolor_api

import app.live.room.DranoLorState

class ExitRoomCallback(
    private val callback: ((Boolean, String) -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        DranoLorState.instance.setForeground(false)
        callback?.invoke(success, "exitDranoLorRoom::callback::success:$success")
    }
}
