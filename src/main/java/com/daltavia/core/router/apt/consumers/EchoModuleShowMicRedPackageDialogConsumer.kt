/*
 * Maps "/on/mic/red_packet/dialog" to EchoModule.showOnMicRedPacketDialog, passing the route read
 * from the request; consume returns nothing.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer as ObjectRouteConsumer
import app.resid.EchoModule
import route.RouteStage as ObjectRouteRequest

@Keep
class EchoModuleShowMicRedPackageDialogConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/on/mic/red_packet/dialog",
) {
    override fun consume(call: ObjectRouteRequest<*>) {
        val callback = call.requireRoute()
        EchoModule.showOnMicRedPacketDialog(callback)
    }

    /**
     * Priority is Int.MAX_VALUE, the largest Int.
     */
    override fun getPriority(): Int = Int.MAX_VALUE
}
