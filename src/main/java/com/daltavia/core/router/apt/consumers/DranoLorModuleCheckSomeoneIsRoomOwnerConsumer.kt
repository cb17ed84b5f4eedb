/*
 * Answers "/someone/is/room_owner" by returning isTargetRoomOwner's Boolean for the route read
 * from the request, with no extra checks.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler as DranoLorModule
import app.route.RouteConsumer as ObjectRouteConsumer
import route.RouteStage as ObjectRouteRequest

@Keep
class DranoLorModuleCheckSomeoneIsRoomOwnerConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/someone/is/room_owner",
) {
    /**
     * Int.MAX_VALUE is the largest Int, the same as the sibling consumers.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: ObjectRouteRequest<*>): Boolean {
        val requestData = call.requireRoute()
        return DranoLorModule.isTargetRoomOwner(requestData)
    }
}
