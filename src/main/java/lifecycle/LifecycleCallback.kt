package lifecycle

import android.content.Context
import app.game.GameEngineStartBean

/**
 * A room game engine (GameEngineRegistry.engines): loadGame starts a game in the room,
 * initialize(context) unloads whatever game it is showing.
 */
interface LifecycleCallback {
    fun loadGame(gameStartBean: GameEngineStartBean)
    fun initialize(context: Context?)
}
