// Stand-in for an internal part of the PlayLink H5 game SDK (com.telnolio.playlink; no file of the first commit holds it), written from the SDK code that calls it.
package storage

import game.callback.FragmentLifecycleHelper
import game.callback.GameAudioListener
import game.callback.GameDownloadListener
import game.callback.GameEventListener
import game.callback.GameJsBridge
import java.util.concurrent.ConcurrentHashMap

/** The app's listeners of each running game, by game id (GameEngine registers and removes them). */
object GameListenerRegistry {
    @JvmField val providers = ConcurrentHashMap<String, GameJsBridge>()
    @JvmField val events = ConcurrentHashMap<String, GameEventListener>()
    @JvmField val downloads = ConcurrentHashMap<String, GameDownloadListener>()
    @JvmField val lifeCycles = ConcurrentHashMap<String, FragmentLifecycleHelper>()
    @JvmField val errors = ConcurrentHashMap<String, GameAudioListener>()
}
