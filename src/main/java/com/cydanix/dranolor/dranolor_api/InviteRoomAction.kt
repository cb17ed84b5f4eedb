/*
 * Sends an invite for the given room through the shared inviter and ignores the result; a null id
 * is sent as the text "null".
 */
package com.cydanix.dranolor.dranolor_api

import app.roominvite.RoomInviteManager

class InviteRoomAction(private val roomId: Int?) : () -> Unit {
    override fun invoke() {
        val mInviter = RoomInviteManager.instance.mInviter
        mInviter.inviteRoom(roomId.toString(), 2, NoOpInviteCallback)
    }
}
