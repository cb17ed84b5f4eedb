/*
 * Casts each value emitted upstream to a nullable AskFirstPayBean, stores it through
 * CaptainCardComponent.setAskFirstPayBean, then dispatches it to the bound component in that
 * order.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import com.cydanix.dranolor.dranolor_api.bean.AskFirstPayBean
import kotlinx.coroutines.flow.FlowCollector

class AskFirstPayCollector<T>(private val component: CaptainCardComponent) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        onFirstPayEmitted(value as AskFirstPayBean?)
    }

    suspend fun onFirstPayEmitted(askFirstPayBean: AskFirstPayBean?) {
        CaptainCardComponent.setAskFirstPayBean(askFirstPayBean)
        CaptainCardComponent.dispatchAskFirstPay(component, askFirstPayBean)
    }
}
