/*
 * Final consumer of parsed auto-pick messages: when a message carries earnings, it plays the
 * farmland claim animation and then hands the earnings to the root component.
 */
package com.velneto.game.mining.component.subcomponent

import com.velneto.game.mining.bean.GardenGameMessageAutoPickBean
import kotlinx.coroutines.flow.FlowCollector

class AutoPickCollector(
    private val component: GardenGameMessageComponent,
) : FlowCollector<GardenGameMessageAutoPickBean?> {
    override suspend fun emit(value: GardenGameMessageAutoPickBean?) {
        "subscribeMessage:message=$value"
        // Messages that arrive while the view is detached are dropped, not queued.
        if (component.getView()?.isAttachedToWindow == true) {
            value?.also { data ->
                if (data.earnings != null) {
                    component.componentContext.getComponentByClass(GardenGameFarmlandComponent::class.java)
                        ?.playClaimAnimation()
                    component.rootComponent.handleClaimSuccess(data.earnings)
                }
            }
        }
    }
}
