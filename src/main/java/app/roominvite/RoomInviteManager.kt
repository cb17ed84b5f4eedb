package app.roominvite

/** Hands out the shared room-invite API (the family list presenter asks it for its model). */
object RoomInviteManager {

    @JvmStatic
    val instance: RoomInviteManager
        get() = this

    fun getApi(): RoomInviteApi = RoomInviteApi.instance
}
