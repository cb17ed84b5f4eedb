/*
 * Answers "/self/is/room_owner": consume passes the route read from the request to isSelfRoomOwner
 * and hands its answer back to the router.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler as DranoLorModule
import app.route.RouteConsumer as ObjectRouteConsumer
import route.RouteStage as ObjectRouteRequest

@Keep
class DranoLorModuleCheckSelfIsRoomOwnerConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/self/is/room_owner",
) {
    /**
     * Int.MAX_VALUE matches the other consumers here, so this one cannot outrank them by value.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Returns a non-null Boolean from DranoLorModule unchanged.
     */
    override fun consume(call: ObjectRouteRequest<*>): Boolean {
        val requestData = call.requireRoute()
        return DranoLorModule.isSelfRoomOwner(requestData)
    }
}
