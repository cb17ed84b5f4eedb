/*
 * Relays three kinds of game actions (game load, player state updates, player entry) from callers
 * to observers, each through its own shared flow. Each send method launches a coroutine on the
 * holder's scope and emits there, so callers never suspend. Observers collect the read-only flows.
 */
package game.engine.vm

import app.coroutine2.launchCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import lifecycle.ScopedHolder
import zego.action.ZegoActionGameLoad
import zego.action.ZegoActionPlayerIn
import zego.action.ZegoActionPlayerStateUpdate

class ZegoEngineViewModel : ScopedHolder() {

	/**
	 * The default MutableSharedFlow has no replay and no buffer. A collector only sees actions
	 * emitted after it subscribes, actions sent while none is subscribed are lost, and emit
	 * suspends until current subscribers take the value.
	 */
	private val gameLoadMutable = MutableSharedFlow<ZegoActionGameLoad>()
	val gameLoadFlow: SharedFlow<ZegoActionGameLoad> = gameLoadMutable.asSharedFlow()

	private val playerStateMutable = MutableSharedFlow<ZegoActionPlayerStateUpdate>()
	val playerStateFlow: SharedFlow<ZegoActionPlayerStateUpdate> = playerStateMutable.asSharedFlow()

	private val playerInMutable = MutableSharedFlow<ZegoActionPlayerIn>()
	val playerInFlow: SharedFlow<ZegoActionPlayerIn> = playerInMutable.asSharedFlow()

	fun sendGameLoad(action: ZegoActionGameLoad) {
		scope.launchCoroutine {
			gameLoadMutable.emit(action)
		}
	}

	fun sendPlayerStateUpdate(action: ZegoActionPlayerStateUpdate) {
		scope.launchCoroutine {
			playerStateMutable.emit(action)
		}
	}

	fun sendPlayerIn(action: ZegoActionPlayerIn) {
		scope.launchCoroutine {
			playerInMutable.emit(action)
		}
	}

}
