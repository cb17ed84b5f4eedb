/*
 * Collects the engine's player-playing flow with PlayingStateFlowCollector, returning at once when
 * no engine, state or flow is found.
 */
package com.cydanix.dranolor.dranolor_api

import game.engine.GameEngineRegistry
import game.engine2.GameEngineListener

internal class PlayingStateObserver(private val fragment: PublicLiveFragment) {
    suspend fun observe() {
        val vm = GameEngineRegistry.findEngine(GameEngineListener::class.java)?.getEngineState() ?: return
        vm.playerPlaying?.collect(PlayingStateFlowCollector(fragment))
    }
}
