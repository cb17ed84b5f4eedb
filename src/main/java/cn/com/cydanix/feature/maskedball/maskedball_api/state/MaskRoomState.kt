package cn.com.cydanix.feature.maskedball.maskedball_api.state

/** Whether the member is in a masked-ball room's voice channel now. */
object MaskRoomState {
    @Volatile
    private var joined = false

    fun isJoined(): Boolean = joined

    fun setJoined(joined: Boolean) {
        this.joined = joined
    }
}
