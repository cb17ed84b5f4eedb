/*
 * Lifecycle events of a player: control obtained, preparing, initialized, paused, stopped,
 * resumed, buffering and completed. Each event except release carries the PlayerControl, so the
 * listener can act on playback.
 */
package app.player2

interface PlayerListener {
    fun onObtainPlayerControl(playerControl: PlayerControl)
    fun onPrepareStart(playerControl: PlayerControl)
    fun onPlayerInit(playerControl: PlayerControl)
    fun onPlayerPause(playerControl: PlayerControl)
    fun onPlayerStop(playerControl: PlayerControl)
    fun onPlayerRelease()
    fun onPlayerResume(playerControl: PlayerControl)
    fun onPlayerBuffering(playerControl: PlayerControl)
    fun onPlayerComplete(playerControl: PlayerControl)
}
