/*
 * Maps "/echo/goto/game/match" to EchoModule.joinGameMatch2, passing the route read from the
 * request and returning nothing.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer as ObjectRouteConsumer
import app.resid.EchoModule
import route.RouteStage as ObjectRouteRequest

@Keep
class EchoModuleGotoGameMatchConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/echo/goto/game/match",
) {
    override fun consume(call: ObjectRouteRequest<*>) {
        // The value is named callback, but it is simply what requireRoute returns, passed on
        // unchanged.
        val callback = call.requireRoute()
        EchoModule.joinGameMatch2(callback)
    }

    override fun getPriority(): Int = Int.MAX_VALUE
}
