/*
 * Consume reads the route from the request, passes it to enterDranoLorRoom and returns nothing, so
 * callers get no result from this route.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler as DranoLorModule
import app.route.RouteConsumer as ObjectRouteConsumer
import route.RouteStage as ObjectRouteRequest

/**
 * Kept from shrinking. Serves "/friend/live", which maps to enterDranoLorRoom.
 */
@Keep
class DranoLorModuleEnterDranoLorRoomConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/friend/live",
) {
    override fun consume(call: ObjectRouteRequest<*>) {
        val requestData = call.requireRoute()
        DranoLorModule.enterDranoLorRoom(requestData)
    }

    /**
     * Returns Int.MAX_VALUE, the largest value an Int can hold.
     */
    override fun getPriority(): Int = Int.MAX_VALUE
}
