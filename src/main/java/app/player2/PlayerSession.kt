/*
 * One playback session with a key and a view; it takes a PlayerControl, a start position and a
 * buffer size, and can be prepared, stopped and destroyed.
 */
package app.player2

import android.view.View

interface PlayerSession {
    fun getKey(): String
    fun setPlayerControl(playerControl: PlayerControl)
    fun getView(): View
    fun setStartPosition(position: Int)
    fun setBufferSize(bufferSize: Int)
    fun preparePlayer()
    fun stop()
    fun destroy()
}
