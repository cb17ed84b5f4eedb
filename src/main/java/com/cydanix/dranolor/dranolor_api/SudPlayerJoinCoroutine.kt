/*
 * Collects the game engine's player-join flow for the fragment: the local user's first join
 * schedules one delayed onPlayerIn(true), guarded by a fragment flag, and every leave is reported
 * immediately. A missing engine, state or flow makes run return without collecting.
 */
package com.cydanix.dranolor.dranolor_api

import app.action.PlayerInAction
import app.log4.Logger2
import scheduling.DelayedTaskRunner
import session.UserSession
import game.engine.GameEngineRegistry
import game.engine2.GameEngineListener
import live.game.manager.PublicLiveGameHelper

class SudPlayerJoinCoroutine(
    private val fragment: PublicLiveFragment,
) {
    suspend fun run() {
        val engine = GameEngineRegistry.findEngine(GameEngineListener::class.java) ?: return
        val viewModel = engine.getEngineState() ?: return
        val playerJoin = viewModel.playerJoin ?: return
        playerJoin.collect { playerAction: PlayerInAction ->
            Logger2.info(fragment.TAG, "observeSudGame::sudActionPlayerJoinFlow,${playerAction}")
            // An isIn of null counts as a leave.
            if (playerAction.isIn == true) {
                if (fragment.mHasApplyMicFromSudReload.not()) {
                    if (playerAction.userId == UserSession.getSelfId()) {
                        DelayedTaskRunner.postDelayed(2 * 1000) {
                            PublicLiveGameHelper.onPlayerIn(playerAction.userId, true)
                        }
                        // Set right away, before the 2000 ms task runs, so later self-join events
                        // schedule nothing more.
                        fragment.mHasApplyMicFromSudReload = true
                    }
                }
            } else {
                PublicLiveGameHelper.onPlayerIn(playerAction.userId, false)
            }
        }
    }
}
