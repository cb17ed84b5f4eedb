/*
 * Maps "/new/user/red_packet/dialog" to EchoModule.showNewUserRedPacketDialog, passing the route
 * read from the request; consume returns nothing.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer as ObjectRouteConsumer
import app.resid.EchoModule
import route.RouteStage as ObjectRouteRequest

@Keep
class EchoModuleShowNewUserRedPackageDialogConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/new/user/red_packet/dialog",
) {
    override fun consume(call: ObjectRouteRequest<*>) {
        val callback = call.requireRoute()
        EchoModule.showNewUserRedPacketDialog(callback)
    }

    /**
     * Int.MAX_VALUE, the largest Int, as for the sibling consumers.
     */
    override fun getPriority(): Int = Int.MAX_VALUE
}
