package roominvite

import app.roominvite.RoomInviteApi

/** The PK screens' way to the room-invite API (the shared [RoomInviteApi.instance]). */
object FileUtils {

    @JvmStatic
    fun getRoomInviteApi(): RoomInviteApi = RoomInviteApi.instance
}
