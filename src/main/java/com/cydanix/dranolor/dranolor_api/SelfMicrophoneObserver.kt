/*
 * Collects the engine's self-microphone flow with SelfMicrophoneFlowCollector, returning at once
 * when no engine, state or flow is found.
 */
package com.cydanix.dranolor.dranolor_api

import game.engine.GameEngineRegistry
import game.engine2.GameEngineListener

internal class SelfMicrophoneObserver(private val fragment: PublicLiveFragment) {
    suspend fun observe() {
        val vm = GameEngineRegistry.findEngine(GameEngineListener::class.java)?.getEngineState() ?: return
        vm.selfMicrophone?.collect(SelfMicrophoneFlowCollector(fragment))
    }
}
