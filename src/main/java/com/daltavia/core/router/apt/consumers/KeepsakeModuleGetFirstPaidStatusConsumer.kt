package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.core.common.data.pay.FirstPayStatusBean
import com.cydanix.keepsake.KeepsakeModule
import callback.RouterCallback
import route.RouteStage

@Keep
class KeepsakeModuleGetFirstPaidStatusConsumer : RouteConsumer("", "/keepsake/get/first_paid_status") {
    /**
     * Returns a non-null RouterCallback<FirstPayStatusBean?>. The route caller is responsible for running
     * it and handling failure.
     */
    override fun consume(call: RouteStage<*>): RouterCallback<FirstPayStatusBean?> {
        return KeepsakeModule.fetchFirstPayStatus(call.requireRoute())
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
