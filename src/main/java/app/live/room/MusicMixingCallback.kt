package app.live.room

/** The end of the room's music mixing (MusicPlayManager reports it through DranoLorState). */
interface MusicMixingCallback {
    fun onMixingFinished()
}
