/*
 * Reacts to any refresh message, whatever its contents, by asking the root view model to refresh,
 * but only while the component's view is attached to a window.
 */
package com.velneto.game.mining.component.subcomponent

import com.velneto.game.mining.bean.GardenGameMessageRefreshBean
import kotlinx.coroutines.flow.FlowCollector

class RefreshCollector(
    private val component: GardenGameMessageComponent,
) : FlowCollector<GardenGameMessageRefreshBean?> {
    override suspend fun emit(value: GardenGameMessageRefreshBean?) {
        "subscribeMessage:message=$value"
        if (component.getView()?.isAttachedToWindow == true) {
            component.rootViewModel.refresh()
        }
    }
}
