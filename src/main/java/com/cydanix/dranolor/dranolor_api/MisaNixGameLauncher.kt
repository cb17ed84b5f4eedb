/*
 * Starts six coroutines in the given scope, each linking the nullable view model to the fragment;
 * they run independently, so launch order sets no order between them.
 */
package com.cydanix.dranolor.dranolor_api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import misanix.gameengine.vm.MisaNixGameEngineViewModel

class MisaNixGameLauncher(
    private val viewModel: MisaNixGameEngineViewModel?,
    private val fragment: PublicLiveFragment,
) {
    fun launchAll(scope: CoroutineScope) {
        scope.launch { fragment.observeMisaNixFlow(viewModel) }
        scope.launch { MisaNixJoinTeamJob(viewModel, fragment)() }
        scope.launch { fragment.observePageLayout(viewModel) }
        scope.launch {
            // With no view model this coroutine just ends; the other five still run.
            val flow = viewModel?.playMusicEffectFlow ?: return@launch
            flow.collect(PlaySoundFlowCollector(fragment))
        }
        scope.launch { MisaNixMusicJob(viewModel, fragment)() }
        scope.launch { fragment.observeCommonClick(viewModel) }
    }
}
