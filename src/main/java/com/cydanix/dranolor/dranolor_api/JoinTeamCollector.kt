/*
 * Forwards each join-team action from a flow to the game helper, after logging it, passing the
 * user id and whether that user joined or left.
 */
package com.cydanix.dranolor.dranolor_api

import live.game.manager.PublicLiveGameHelper
import app.log4.Logger2
import kotlinx.coroutines.flow.FlowCollector
import calrenia.JoinTeamAction

class JoinTeamCollector(private val fragment: PublicLiveFragment) : FlowCollector<JoinTeamAction> {

    override suspend fun emit(value: JoinTeamAction) {
        handleJoinTeam(value)
    }

    suspend fun handleJoinTeam(action: JoinTeamAction) {
        Logger2.info(fragment.TAG, "observeMisaNixGame::calreNiaJoinTeamFlow,$action")
        PublicLiveGameHelper.onPlayerIn(action.userId, action.isJoin)
    }
}
