/*
 * Sends a room invite carrying a show type for the current live room and discards the result.
 */
package com.cydanix.dranolor.dranolor_api

import app.live.room.DranoLorState
import roominvite.RoomInviteApiProvider

/**
 * Callback that discards the success flag and result.
 */
internal object EmptyBooleanCallback : (Boolean, Any?) -> Unit {
    override fun invoke(success: Boolean, result: Any?) {}
}

internal class SendShowTypeAction(private val showType: Int?) : () -> Unit {
    /**
     * The room id is null when there is no live room.
     */
    override fun invoke() { RoomInviteApiProvider.api().sendInvite(DranoLorState.getLiveRoom()?.id, showType.toString(), 2, EmptyBooleanCallback) }
}
