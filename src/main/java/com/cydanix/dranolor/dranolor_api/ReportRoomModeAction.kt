/*
 * Reports room mode 1 for a room, discarding the result.
 */
package com.cydanix.dranolor.dranolor_api

import roominvite.FileUtils

class ReportRoomModeAction(private val roomId: Int?) :
    Function0<Unit> {
    override fun invoke() {
        // A null roomId becomes the string "null" through toString().
        FileUtils.getRoomInviteService()
            .reportRoomMode(roomId.toString(), 1, NoOpResultAction())
    }

    class NoOpResultAction : Function2<Boolean, Any?, Unit> {
        override fun invoke(canShow: Boolean, data: Any?) {}
    }
}
