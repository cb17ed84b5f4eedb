package app.live.friend.api.grab.state

/** Whether the room's grab-song game is playing (null until the first state arrives). */
object GrabGameState {
    @JvmStatic
    var isPlaying: Boolean? = null
}
