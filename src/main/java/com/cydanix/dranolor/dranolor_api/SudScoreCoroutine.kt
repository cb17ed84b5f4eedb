/*
 * Collects the game engine's score flow and, for each score, sends a room invite with the game's
 * room id, game id and score, only while the local user holds a mic seat; results go to a callback
 * that ignores them.
 */
package com.cydanix.dranolor.dranolor_api

import app.action.PlayerScoreAction
import app.log4.Logger2
import app.roominvite.RoomInviteHolder
import session.UserSession
import game.engine.GameEngineRegistry
import game.engine2.GameEngineListener
import app.live.room.DranoLorState

class SudScoreCoroutine(
    private val fragment: PublicLiveFragment,
) {
    suspend fun run() {
        val engine = GameEngineRegistry.findEngine(GameEngineListener::class.java) ?: return
        val viewModel = engine.getEngineState() ?: return
        val gamePlayerScore = viewModel.gamePlayerScore ?: return
        gamePlayerScore.collect { playerAction: PlayerScoreAction ->
            Logger2.info(fragment.TAG, "observeSudGame::sudActionGamePlayerScoreFlow,${playerAction}")
            val score = playerAction.value
            if (DranoLorState.liveRoom
                    ?.getMicMemberById(UserSession.getSelfId()) != null
            ) {
                RoomInviteHolder.get().sendRoomInvite(
                    DranoLorState.liveRoom?.ext?.sud_info?.room_id,
                    DranoLorState.liveRoom?.ext?.sud_info?.sud_game_id.toString(),
                    score,
                    SudScoreNoopCallback
                )
            }
        }
    }
}
