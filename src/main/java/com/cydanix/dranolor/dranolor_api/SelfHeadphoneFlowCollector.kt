/*
 * Mirrors the game's self-headphone state onto the room's RTC service by muting or unmuting all
 * remote audio; with no room manager or RTC service the action is only logged.
 */
package com.cydanix.dranolor.dranolor_api

import app.action.SelfHeadphoneAction
import app.live.room.DranoLorState
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class SelfHeadphoneFlowCollector(private val fragment: PublicLiveFragment) : FlowCollector<SelfHeadphoneAction> {
    override suspend fun emit(value: SelfHeadphoneAction) {
        Logger.i(fragment.TAG, "observeSudGame::sudActionSelfHeadphoneFlow,$value")
        // A null isOn is treated as off.
        val isOn = value.isOn == true
        // Remote audio is muted while the headphone is off
        DranoLorState.getRoomManager()?.rtcService?.muteAllRemoteAudioStream(!isOn)
    }
}
