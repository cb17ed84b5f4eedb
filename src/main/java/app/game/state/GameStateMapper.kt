/*
 * Translates the mini-game engine's nullable game, load and player state values into the app's
 * GameState, LoadState and PlayerState. It does this through pure when lookups with no shared
 * state.
 */
package app.game.state

import app.state2.GameState
import app.state2.LoadState
import app.state2.PlayerState
import im.zego.minigameengine.DalnoNiaLoadState
import im.zego.minigameengine.DalnoNiaPlayerState
import im.zego.minigameengine.DalnoNiaState

object GameStateMapper {
    /**
     * 将Zego游戏状态映射为内部游戏状态
     */
    fun toGameState(zegoState: DalnoNiaState?): GameState {
        // Five engine states map one to one. Null and any other value fall through to
        // GameOtherState, so an unlisted engine state never throws here.
        return when (zegoState) {
            DalnoNiaState.DalnoNiaIdle -> GameState.GameIdle
            DalnoNiaState.DalnoNiaPreparing -> GameState.GamePreparing
            DalnoNiaState.DalnoNiaPlaying -> GameState.GamePlaying
            DalnoNiaState.DalnoNiaStopping -> GameState.GameStopping
            DalnoNiaState.DalnoNiaOver -> GameState.GameOver
            else -> GameState.GameOtherState
        }
    }

    /**
     * 将Zego加载状态映射为内部加载状态
     */
    fun toLoadState(zegoState: DalnoNiaLoadState?): LoadState {
        // Only loading and loaded are mapped. Null or any other value gives OtherLoadState.
        return when (zegoState) {
            DalnoNiaLoadState.DalnoNiaLoading -> LoadState.GameLoading
            DalnoNiaLoadState.DalnoNiaLoaded -> LoadState.GameLoaded
            else -> LoadState.OtherLoadState
        }
    }

    /**
     * 将Zego播放器状态映射为内部播放器状态
     */
    fun toPlayerState(zegoState: DalnoNiaPlayerState?): PlayerState {
        // Null or any state other than start play and stop play maps to PlayerOtherState.
        return when (zegoState) {
            DalnoNiaPlayerState.DalnoNiaPlayerStartPlay -> PlayerState.PlayerStartPlay
            DalnoNiaPlayerState.DalnoNiaPlayerStopPlay -> PlayerState.PlayerStopPlay
            else -> PlayerState.PlayerOtherState
        }
    }
}
