/*
 * Bridges one route to the room module: consume reads the route from the request and passes it to
 * startActivityHall, producing no result.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler as DranoLorModule
import app.route.RouteConsumer as ObjectRouteConsumer
import route.RouteStage as ObjectRouteRequest

/**
 * Kept from shrinking. Serves "/change/to/wedding_hall" and forwards the route to
 * DranoLorModule.
 */
@Keep
class DranoLorModuleChangeModeToWeddingHallConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/change/to/wedding_hall",
) {
    override fun consume(call: ObjectRouteRequest<*>) {
        val requestData = call.requireRoute()
        DranoLorModule.startActivityHall(requestData)
    }

    /**
     * Int.MAX_VALUE is the largest Int, so no consumer can return a higher priority than this one.
     */
    override fun getPriority(): Int = Int.MAX_VALUE
}
