package roominvite

import app.roominvite.RoomInviteApi

/**
 * The room-invite API as the PK views reach it: `RoomInviteApiProvider.instance.api()`,
 * `RoomInviteApiProvider.api()` or `RoomInviteApiProvider.roomInviteApi`, all the shared
 * [RoomInviteApi.instance].
 */
object RoomInviteApiProvider {

    @JvmStatic
    val instance: RoomInviteApiProvider
        get() = this

    @JvmStatic
    val roomInviteApi: RoomInviteApi
        get() = RoomInviteApi.instance

    @JvmStatic
    fun api(): RoomInviteApi = RoomInviteApi.instance
}
