/*
 * Success handler for the revive request: it posts a ReliveSuccessEvent for subscribers, then
 * reports the revive click event as successful. The response body is ignored.
 */
package com.cydanix.dranolor.dranolor_api.view.baojun

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import app.base2.EventBus as EventBusManager
import events.ReliveSuccessEvent

class ReliveSuccessCallback(
    private val dialog: PublicLiveBaojunBottomDialog
) : Function2<ApiCall<ResponseBaseBean<Any?>>, Any?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, result: Any?) {
        EventBusManager.post(ReliveSuccessEvent())
        dialog.sensorsMutualClickEvent("click_ouni_revive_Immediate", true)
    }
}
