/*
 * Declares a single callback that reports a game error as a code, a message and the
 * PlayLinkException.
 */
package game.callback

import com.telnolio.playlink.exceptions.PlayLinkException

interface GameAudioListener {
    fun onGameError(code: Int, message: String, e: PlayLinkException)
}
