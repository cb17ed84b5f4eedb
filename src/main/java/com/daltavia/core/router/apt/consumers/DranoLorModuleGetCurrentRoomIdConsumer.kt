/*
 * Answers "/get/room_id" with the Int that getRoomId returns for the route read from the request;
 * the return type rules out null.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler as DranoLorModule
import app.route.RouteConsumer as ObjectRouteConsumer
import route.RouteStage as ObjectRouteRequest

@Keep
class DranoLorModuleGetCurrentRoomIdConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/get/room_id",
) {
    /**
     * Fixed at Int.MAX_VALUE, the largest Int.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: ObjectRouteRequest<*>): Int {
        val requestData = call.requireRoute()
        return DranoLorModule.getRoomId(requestData)
    }
}
