/*
 * Serves "/dranolor/league/send_confession_dialog" by passing the call's required route to
 * DranoLorRouteHandler.showConfessionSendDialog, with no value returned to the router.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

@Keep
class DranoLorModuleShowSendConfessionDialogConsumer : RouteConsumer("", "/dranolor/league/send_confession_dialog") {
    override fun consume(call: RouteStage<*>) {
        DranoLorRouteHandler.showConfessionSendDialog(call.requireRoute())
    }

    /**
     * Int.MAX_VALUE is the top Int priority.
     */
    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
