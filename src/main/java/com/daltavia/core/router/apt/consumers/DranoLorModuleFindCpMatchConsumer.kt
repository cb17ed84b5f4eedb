/*
 * Maps "/find/cp/match" to findCpMatching: consume passes on the route read from the request and
 * returns nothing to the router.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler as DranoLorModule
import app.route.RouteConsumer as ObjectRouteConsumer
import route.RouteStage as ObjectRouteRequest

@Keep
class DranoLorModuleFindCpMatchConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/find/cp/match",
) {
    override fun consume(call: ObjectRouteRequest<*>) {
        val requestData = call.requireRoute()
        DranoLorModule.findCpMatching(requestData)
    }

    /**
     * Priority is Int.MAX_VALUE, like the sibling consumers.
     */
    override fun getPriority(): Int = Int.MAX_VALUE
}
