/*
 * Maps "/live/create" to createPublicLive: consume reads the route from the request, passes it on
 * and returns nothing.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler as DranoLorModule
import app.route.RouteConsumer as ObjectRouteConsumer
import route.RouteStage as ObjectRouteRequest

@Keep
class DranoLorModuleCreatePublicLiveConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/live/create",
) {
    override fun consume(call: ObjectRouteRequest<*>) {
        val requestData = call.requireRoute()
        DranoLorModule.createPublicLive(requestData)
    }

    /**
     * Priority is fixed at Int.MAX_VALUE, the largest Int.
     */
    override fun getPriority(): Int = Int.MAX_VALUE
}
