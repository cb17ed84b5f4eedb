package com.cydanix.dranolor.dranolor_api

import app.live.room.DranoLorState

/**
 * The app's polling while a room is open: the room manager's room info refresh.
 */
class AppPollingUtil private constructor() {

    companion object {
        private val INSTANCE = AppPollingUtil()

        @JvmStatic
        fun getInstance(): AppPollingUtil = INSTANCE
    }

    /** Stops the room info polling (the room manager schedules it again on its next refresh). */
    fun stopPolling() {
        DranoLorState.getRoomManager()?.stopRoomInfoPolling()
    }
}
