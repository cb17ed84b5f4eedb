/*
 * Collects the view model's music flow into a MusicPlaybackCollector, returning at once when the
 * view model or its flow is null.
 */
package com.cydanix.dranolor.dranolor_api

import misanix.gameengine.vm.MisaNixGameEngineViewModel

class MisaNixMusicJob(private val viewModel: MisaNixGameEngineViewModel?, private val fragment: PublicLiveFragment) {
    suspend operator fun invoke() {
        viewModel ?: return
        viewModel.playMusicFlow?.collect(MusicPlaybackCollector(fragment))
    }

}
