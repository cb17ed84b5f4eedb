/*
 * Attaches response, error and failure handlers to a first-pay status request, and each handler
 * answers the router callback with a bean.
 */
package com.cydanix.keepsake

import com.cydanix.core.common.data.keepsake.FirstPaidStatusChangeFlowEvent
import com.cydanix.core.common.data.pay.FirstPayStatusBean
import app.base2.FlowEventBus
import app.net.request.CallbackBuilder

class FirstPayStatusRequest(private val callback: callback.RouterCallback<FirstPayStatusBean>) :
    (CallbackBuilder<FirstPayStatusBean>) -> Unit {
    override fun invoke(request: CallbackBuilder<FirstPayStatusBean>) {
        // The response is cached before the event is emitted, so the event carries the new value;
        // a null response is still cached, but the callback gets an empty bean.
        request.setOnResponse { _, response ->
            KeepsakeModule.setFirstPayStatus(response)
            callback.onResult(response ?: FirstPayStatusBean())
            FlowEventBus.tryEmit(FirstPaidStatusChangeFlowEvent(KeepsakeModule.getFirstPayStatus()))
        }
        // Errors and failures return an empty bean and leave the cache and the event bus
        // untouched.
        request.setOnError { _, error ->
            callback.onResult(FirstPayStatusBean())
        }
        request.setOnFailure { _, throwable ->
            callback.onResult(FirstPayStatusBean())
        }
    }
}
