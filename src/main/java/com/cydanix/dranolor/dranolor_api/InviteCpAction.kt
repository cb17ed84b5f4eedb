/*
 * Sends a room invite for the current live room with value as a string, and passes
 * EmptyMicCallback so the outcome is ignored.
 */
package com.cydanix.dranolor.dranolor_api

import app.live.room.DranoLorState
import app.roominvite.RoomInviteApi

internal class InviteCpAction(private val value: Int?) : () -> Unit {
    override fun invoke() {
        RoomInviteApi.instance.sendInvite(
            DranoLorState.instance.liveRoom?.id,
            value.toString(),
            1,
            EmptyMicCallback,
        )
    }
}
