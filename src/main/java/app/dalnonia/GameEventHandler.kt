/*
 * Declares the callbacks an app passes to DalnoNiaManager.initSdk to receive game-engine events.
 * Parameters are typed nullable, so implementers must handle absent values, even where the
 * forwarding code passes non-null strings.
 */
package app.dalnonia

import app.callback2.SuccessCallback
import app.state2.GameState
import app.state2.LoadState
import app.state2.PlayerState

/**
 * 游戏事件回调接口
 */
interface GameEventHandler {
    /**
     * Every method here is called from the engine handler that DalnoNiaManager.initSdk registers,
     * with SDK state types already mapped.
     */
    fun onGameError(errorCode: Int, errorMsg: String?)
    fun onGameLoadStateUpdate(state: LoadState)
    fun onGameStateUpdate(state: GameState?)
    fun onGameStateUpdateWithCode(state: GameState?, errorCode: Int)
    fun onPlayerStateUpdate(state: PlayerState?)
    fun onActionEventUpdate(eventCode: Int, eventData: String?)
    fun onGameSoundPlay(soundName: String?, isLoop: Boolean, soundSource: String?, isMute: Boolean, volume: Int)
    fun onGameSoundVolumeChange(soundName: String?, volume: Int)
    fun onMicStateChange(enabled: Boolean)
    fun onUnloaded(gameId: String?)
    /**
     * Receives the SDK's MutableList as a read-only List.
     */
    fun onSpeakerStateChange(speakerIds: List<String>?, enabled: Boolean)
    fun onGameResult(result: String?)
    /**
     * Calling callback.onSuccess is the only way the engine's pending action request gets
     * acknowledged.
     */
    fun onGameActionRequest(actionId: Int, params: String?, callback: SuccessCallback?)
    fun onChargeRequire(data: String?)
    fun onTokenWillExpire()
}
