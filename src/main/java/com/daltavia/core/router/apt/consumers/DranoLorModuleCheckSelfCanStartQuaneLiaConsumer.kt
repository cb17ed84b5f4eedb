/*
 * Answers "/check/self/can/start_mesh" with a Boolean taken straight from isLeaderOrNoLeader,
 * called with the route read from the request.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler as DranoLorModule
import app.route.RouteConsumer as ObjectRouteConsumer
import route.RouteStage as ObjectRouteRequest

@Keep
class DranoLorModuleCheckSelfCanStartQuaneLiaConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/check/self/can/start_mesh",
) {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: ObjectRouteRequest<*>): Boolean {
        // If requireRoute throws, isLeaderOrNoLeader is never called and no Boolean is returned.
        val requestData = call.requireRoute()
        return DranoLorModule.isLeaderOrNoLeader(requestData)
    }
}
