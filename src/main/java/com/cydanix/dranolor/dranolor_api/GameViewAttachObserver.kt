/*
 * Collects the engine's view-attach flow with GameViewAttachCollector, returning at once when no
 * engine, state or flow is found.
 */
package com.cydanix.dranolor.dranolor_api

import game.engine.GameEngineRegistry
import game.engine2.GameEngineListener

internal class GameViewAttachObserver(private val fragment: PublicLiveFragment) {
    suspend fun observe() {
        val viewModel = GameEngineRegistry.findEngine(GameEngineListener::class.java)?.getEngineState() ?: return
        viewModel.gameViewAttach?.collect(GameViewAttachCollector(fragment))
    }
}
