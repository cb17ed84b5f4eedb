/*
 * Sends common clicks to a collector bound to this fragment; returns at once if the model or flow
 * is null.
 */
package com.cydanix.dranolor.dranolor_api

import misanix.gameengine.vm.MisaNixGameEngineViewModel

internal suspend fun PublicLiveFragment.observeCommonClick(vm: MisaNixGameEngineViewModel?) {
    val vm1 = vm ?: return
    vm1.commonClickFlow?.collect(CommonClickCollector(this))
}
