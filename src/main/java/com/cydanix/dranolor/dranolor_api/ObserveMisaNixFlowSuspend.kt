/*
 * Sends game-load events to a GameLoadCollector; returns at once if the model or flow is null.
 */
package com.cydanix.dranolor.dranolor_api

import misanix.gameengine.vm.MisaNixGameEngineViewModel

internal suspend fun PublicLiveFragment.observeMisaNixFlow(vm: MisaNixGameEngineViewModel?) {
    val vm1 = vm ?: return
    vm1.gameLoadFlow?.collect(GameLoadCollector(this))
}
