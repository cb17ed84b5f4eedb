/*
 * Describes a controller for a game engine's room, playback, mute and game unloading. Its
 * lifecycle initialize is routed to unloadGame with the same context.
 */
package game.engine2

import android.content.Context
import lifecycle.LifecycleCallback
import app.game2.SudGameEngineViewModel

interface GameEngineListener : LifecycleCallback {

	fun setRoomId(id: String?)

	fun getEngineState(): SudGameEngineViewModel

	fun stopPlayback()

	fun setMuted(mute: Boolean)

	fun unloadGame(context: Context?)

	override fun initialize(context: Context?) = unloadGame(context)
}
