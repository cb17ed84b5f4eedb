package game.engine

import android.content.Context
import game.engine.vm.ZegoEngineViewModel
import lifecycle.LifecycleCallback

/**
 * The Zego (DalnoNia) room game engine: its view model carries the game's actions to the room,
 * and exitGame is its unload.
 */
interface GameEngine : LifecycleCallback {
    fun getViewModel(): ZegoEngineViewModel

    fun exitGame(context: Context?)

    override fun initialize(context: Context?) = exitGame(context)
}
