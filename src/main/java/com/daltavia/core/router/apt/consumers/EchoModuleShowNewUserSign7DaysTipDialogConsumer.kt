/*
 * Maps "/new/user/sign_7days/tip" to EchoModule.fetchOnMicRedPacket, passing the route read from
 * the request; consume returns nothing.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer as ObjectRouteConsumer
import app.resid.EchoModule
import route.RouteStage as ObjectRouteRequest

@Keep
class EchoModuleShowNewUserSign7DaysTipDialogConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/new/user/sign_7days/tip",
) {
    override fun consume(call: ObjectRouteRequest<*>) {
        val callback = call.requireRoute()
        // The route value is handed to fetchOnMicRedPacket unchanged.
        EchoModule.fetchOnMicRedPacket(callback)
    }

    override fun getPriority(): Int = Int.MAX_VALUE
}
