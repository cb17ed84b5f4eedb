/*
 * Answers "/get/room_info" by returning the DranoLorRoom that getCurrentRoom gives for the route
 * read from the request, with no caching or checks here.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler as DranoLorModule
import app.route.RouteConsumer as ObjectRouteConsumer
import route.RouteStage as ObjectRouteRequest

@Keep
class DranoLorModuleGetCurrentRoomInfoConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/get/room_info",
) {
    /**
     * Int.MAX_VALUE is the largest Int, the same priority the other consumers here return.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Unlike the room-id route, this returns a nullable DranoLorRoom, so callers must handle
     * null.
     */
    override fun consume(call: ObjectRouteRequest<*>): DranoLorRoom? {
        val requestData = call.requireRoute()
        return DranoLorModule.getCurrentRoom(requestData)
    }
}
