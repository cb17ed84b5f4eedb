/*
 * Sends page layout changes to a PageLayoutChangedCollector; returns at once if the model or flow
 * is null.
 */
package com.cydanix.dranolor.dranolor_api

import misanix.gameengine.vm.MisaNixGameEngineViewModel

internal suspend fun PublicLiveFragment.observePageLayout(vm: MisaNixGameEngineViewModel?) {
    val vm1 = vm ?: return
    vm1.pageLayoutFlow?.collect(PageLayoutChangedCollector(this))
}
