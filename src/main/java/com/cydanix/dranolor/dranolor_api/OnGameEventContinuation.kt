/*
 * Suspend block that loads the game named in an action-state event into the fragment's game frame,
 * entering from IM.
 */
package com.cydanix.dranolor.dranolor_api

import app.event.ActionStateBean
import live.game.manager.GameEnterSource
import live.game.manager.PublicLiveGameLoadHelper
import kotlinx.coroutines.CoroutineScope

internal class OnGameEventContinuation(
    private val actionState: ActionStateBean,
    private val fragment: PublicLiveFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * The game id is passed as text, and the room id falls back to the fragment's room id, then to
     * an empty string. If the binding or its game frame is null, invoke returns and no game loads.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The room manager (handleSudInfo) puts the game's room id, sud_room_id, in message.
        PublicLiveGameLoadHelper.loadGame(
            actionState.gameId.toString(),
            actionState.message ?: fragment.roomInfo?.id ?: "",
            fragment,
            fragment.mBinding?.gameFrame ?: return,
            fragment.mCurrentMember,
            GameEnterSource.FROM_IM
        )
    }
}
