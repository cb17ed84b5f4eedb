/*
 * Handles each player-playing action: when the current user starts playing, a game-icon start
 * event is reported, and in rooms with show type 17 any player starting posts a
 * PlayerPlayingEvent.
 */
package com.cydanix.dranolor.dranolor_api

import app.action.PlayerPlayingAction
import app.base2.EventBus as EventDispatcher
import app.live.room.DranoLorState
import logging.Logger
import app.live.track.LiveEventReporter
import liveevents.PlayerPlayingEvent
import session.UserSession
import kotlinx.coroutines.flow.FlowCollector

internal class PlayingStateFlowCollector(private val fragment: PublicLiveFragment) : FlowCollector<PlayerPlayingAction> {
    override suspend fun emit(value: PlayerPlayingAction) {
        Logger.i(fragment.TAG, "observeSudGame::sudActionPlayerPlayingFlow,$value")
        val userId = value.userId
        // A null isPlaying counts as not playing.
        val isPlaying = value.isPlaying == true
        if (userId == UserSession.getCurrentUserId() && isPlaying) {
            LiveEventReporter.reportGameUpperIconStart()
        }
        if (DranoLorState.getLiveRoom()?.show_type == 17 && isPlaying) {
            EventDispatcher.post(PlayerPlayingEvent())
        }
    }
}
