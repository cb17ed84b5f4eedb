/*
 * Collects the view model's join-team flow into a JoinTeamCollector, returning at once if the view
 * model or the flow is null.
 */
package com.cydanix.dranolor.dranolor_api

import misanix.gameengine.vm.MisaNixGameEngineViewModel

class MisaNixJoinTeamJob(private val viewModel: MisaNixGameEngineViewModel?, private val fragment: PublicLiveFragment) {
    suspend operator fun invoke() {
        viewModel ?: return
        viewModel.joinTeamFlow?.collect(JoinTeamCollector(fragment))
    }

}
