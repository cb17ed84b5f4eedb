/*
 * Collects a game-engine view model's flows for a live fragment: observe starts three sibling
 * coroutines in the given scope, for game-load states, player states handled by invoke, and
 * player-in updates. A null view model makes all three finish without collecting anything.
 */
package com.cydanix.dranolor.dranolor_api

import app.live.track.LiveEventReporter
import app.log4.Logger2
import game.engine.vm.ZegoEngineViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ObserveDalnoNiaCoroutine(
    private val viewModel: ZegoEngineViewModel?,
    private val fragment: PublicLiveFragment
) {


    suspend operator fun invoke() {
        // With no view model, invoke returns at once and collects nothing.
        val viewModel = viewModel ?: return
        val flow = viewModel.playerStateFlow
        flow.collect {
            Logger2.info(fragment.TAG, "observeDalnoNia::zegoPlayerStateUpdateFlow,$it")
            // Every state is logged, but the upper-icon start is reported only when both flags are
            // true.
            if (it.isStartPlayer && it.selfIn) {
                LiveEventReporter.reportGameUpperIconStart()
            }
        }
    }

    fun observe(scope: CoroutineScope){
        scope.launch {
            launch {
                viewModel?.gameLoadFlow?.collect(GameLoadStateCollector(fragment))
            }
            launch {
                ObserveDalnoNiaCoroutine(viewModel, fragment)()
            }
            launch {
                viewModel?.playerInFlow?.collect(PlayerInFlowCollector(fragment))
            }
        }
    }
}
