/*
 * Turns each self-microphone action into a mic switch with an empty callback: 1 when isOn is true,
 * 0 otherwise, including null.
 */
package com.cydanix.dranolor.dranolor_api

import app.action.SelfMicrophoneAction
import logging.Logger
import live.game.manager.PublicLiveGameHelper
import kotlinx.coroutines.flow.FlowCollector

internal class SelfMicrophoneFlowCollector(private val fragment: PublicLiveFragment) : FlowCollector<SelfMicrophoneAction> {
    override suspend fun emit(value: SelfMicrophoneAction) {
        Logger.i(fragment.TAG, "observeSudGame::sudActionSelfMicrophoneFlow,$value")
        if (value.isOn == true) {
            PublicLiveGameHelper.switchMic(1) {}
            // Returning keeps the switch to 0 below from also running.
            return
        }
        PublicLiveGameHelper.switchMic(0) {}
    }
}
