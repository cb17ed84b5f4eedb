/*
 * Relays game-engine action events to observers through six separate hot flows, one per action
 * type. Callers push an action with the matching send method, which launches a coroutine on the
 * holder's scope and emits into the private mutable flow, while collectors read only the read-only
 * shared view. Each flow is created with no replay and no buffer, so an action reaches only
 * collectors already subscribed when it is emitted, and emit suspends until each of them has taken
 * it.
 */
package app.game2

import app.action.PlayerInAction
import app.action.PlayerPlayingAction
import app.action.PlayerScoreAction
import app.action.SelfHeadphoneAction
import app.action.SelfMicrophoneAction
import app.action.ViewAttachAction
import app.coroutine2.launchCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import lifecycle.ScopedHolder

class SudGameEngineViewModel : ScopedHolder() {

    /**
     * Private writable side: only this class's send methods emit into it, while the paired public
     * field exposes it read-only.
     */
    private var mutableGameViewAttach = MutableSharedFlow<ViewAttachAction>()
    val gameViewAttach: SharedFlow<ViewAttachAction> = mutableGameViewAttach.asSharedFlow()

    private var mutablePlayerPlaying = MutableSharedFlow<PlayerPlayingAction>()
    val playerPlaying: SharedFlow<PlayerPlayingAction> = mutablePlayerPlaying.asSharedFlow()

    private var mutableSelfHeadphone = MutableSharedFlow<SelfHeadphoneAction>()
    val selfHeadphone: SharedFlow<SelfHeadphoneAction> = mutableSelfHeadphone.asSharedFlow()

    private var mutablePlayerJoin = MutableSharedFlow<PlayerInAction>()
    val playerJoin: SharedFlow<PlayerInAction> = mutablePlayerJoin.asSharedFlow()

    private var mutableSelfMicrophone = MutableSharedFlow<SelfMicrophoneAction>()
    val selfMicrophone: SharedFlow<SelfMicrophoneAction> = mutableSelfMicrophone.asSharedFlow()

    private var mutableGamePlayerScore = MutableSharedFlow<PlayerScoreAction>()
    val gamePlayerScore: SharedFlow<PlayerScoreAction> = mutableGamePlayerScore.asSharedFlow()

    /**
     * Emission runs inside a launched coroutine so that this non-suspending method can call the
     * suspending emit; if nothing is collecting, the action is dropped.
     */
    fun sendSudActionPlayerPlaying(sudActionPlayerPlaying: PlayerPlayingAction) {
        scope.launchCoroutine {
            mutablePlayerPlaying.emit(sudActionPlayerPlaying)
        }
    }

    fun sendSudActionGamePlayerScore(sudActionGamePlayerScore: PlayerScoreAction) {
        scope.launchCoroutine {
            mutableGamePlayerScore.emit(sudActionGamePlayerScore)
        }
    }

    fun sendSudActionGameViewAttach(sudActionGameViewAttach: ViewAttachAction) {
        scope.launchCoroutine {
            mutableGameViewAttach.emit(sudActionGameViewAttach)
        }
    }

    fun sendSudActionSelfHeadphone(sudActionSelfHeadphone: SelfHeadphoneAction) {
        scope.launchCoroutine {
            mutableSelfHeadphone.emit(sudActionSelfHeadphone)
        }
    }

    fun sendSudActionPlayerJoin(sudActionPlayerIn: PlayerInAction) {
        scope.launchCoroutine {
            mutablePlayerJoin.emit(sudActionPlayerIn)
        }
    }

    fun sendSudActionSelfMicrophone(sudActionSelfMicrophone: SelfMicrophoneAction) {
        scope.launchCoroutine {
            mutableSelfMicrophone.emit(sudActionSelfMicrophone)
        }
    }
}
