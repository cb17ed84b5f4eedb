/*
 * Answers "/somebody/in/room" with a Boolean: the route read from the request goes to
 * isMemberInRoom and its result is returned as is.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler as DranoLorModule
import app.route.RouteConsumer as ObjectRouteConsumer
import route.RouteStage as ObjectRouteRequest

@Keep
class DranoLorModuleCheckSomebodyInRoomConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/somebody/in/room",
) {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: ObjectRouteRequest<*>): Boolean {
        // A failing requireRoute stops consume before isMemberInRoom runs.
        val requestData = call.requireRoute()
        return DranoLorModule.isMemberInRoom(requestData)
    }
}
