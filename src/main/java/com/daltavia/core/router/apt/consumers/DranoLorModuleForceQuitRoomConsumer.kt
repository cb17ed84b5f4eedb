/*
 * Maps "/force/quit/room" to forceQuitRoom: consume passes the route read from the request and
 * returns no result.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler as DranoLorModule
import app.route.RouteConsumer as ObjectRouteConsumer
import route.RouteStage as ObjectRouteRequest

@Keep
class DranoLorModuleForceQuitRoomConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/force/quit/room",
) {
    override fun consume(call: ObjectRouteRequest<*>) {
        // If requireRoute throws, forceQuitRoom is never reached.
        val requestData = call.requireRoute()
        DranoLorModule.forceQuitRoom(requestData)
    }

    override fun getPriority(): Int = Int.MAX_VALUE
}
