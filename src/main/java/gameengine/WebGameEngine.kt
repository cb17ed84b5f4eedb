package gameengine

import android.content.Context
import lifecycle.LifecycleCallback
import misanix.gameengine.vm.MisaNixGameEngineViewModel

/**
 * The web (MisaNix) room game engine: the game page's actions come through viewModel, and the
 * room tells it who is speaking.
 */
interface WebGameEngine : LifecycleCallback {
    val viewModel: MisaNixGameEngineViewModel

    fun unloadGame(context: Context?)

    fun notifyUserSpeakChanged(speakIds: ArrayList<String>)

    override fun initialize(context: Context?) = unloadGame(context)
}
