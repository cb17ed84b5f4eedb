/*
 * Hides the captain card tip view whenever a mic container dismiss event is collected; the event's
 * fields are not read and a missing view is skipped.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import com.cydanix.dranolor.dranolor_api.fleet.view.PublicLiveFleetMicContainer
import com.cydanix.hide
import kotlinx.coroutines.flow.FlowCollector

/**
 * 麦位容器关闭时，隐藏队长卡提示视图。
 */
internal class MicContainerDismissCollector(
    private val component: CaptainCardComponent
) : FlowCollector<PublicLiveFleetMicContainer.MicContainerDismissEvent> {
    override suspend fun emit(value: PublicLiveFleetMicContainer.MicContainerDismissEvent) {
        CaptainCardComponent.getTipsView(component)?.hide()
    }
}
