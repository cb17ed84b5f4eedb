/*
 * Playback controls handed to listeners: start, pause, per-channel volume and the playing and mute
 * states.
 */
package app.player2

interface PlayerControl {
    fun start()
    fun pause()
    fun isPlaying(): Boolean
    fun setVolume(leftVolume: Float, rightVolume: Float)
    fun isMute(): Boolean
}
