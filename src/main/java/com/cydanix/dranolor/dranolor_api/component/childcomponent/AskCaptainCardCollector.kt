/*
 * Takes each ask-captain-card value from a flow, passes it to
 * CaptainCardComponent.setAskCaptainCardBean, logs it, then hands it with the owning component to
 * dispatchCaptainCardMessage.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import app.log4.Logger2
import com.cydanix.dranolor.dranolor_api.bean.AskCaptainCardBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 询问队长卡收集器
 */
class AskCaptainCardCollector(private val component: CaptainCardComponent) : FlowCollector<AskCaptainCardBean> {
    override suspend fun emit(value: AskCaptainCardBean) {
        handleAskCaptainCard(value)
    }

    private suspend fun handleAskCaptainCard(data: AskCaptainCardBean) {
        // The setter runs before the dispatch for every emitted value, in this order.
        CaptainCardComponent.setAskCaptainCardBean(data)
        Logger2.debug("CaptainCardComponent","subscribeData:ASK_CAPTAIN_CARD=${data} ")
        CaptainCardComponent.dispatchCaptainCardMessage(component, data)
    }
}
