/*
 * Answers "/follow/somebody" by returning the RouterCallback that followMember gives for the route
 * read from the request; nothing is done with it here.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import callback.RouterCallback
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler as DranoLorModule
import app.route.RouteConsumer as ObjectRouteConsumer
import route.RouteStage as ObjectRouteRequest

@Keep
class DranoLorModuleFollowTaConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/follow/somebody",
) {
    /**
     * Int.MAX_VALUE is the largest Int, so no consumer can report a higher priority.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Returns a nullable RouterCallback<Boolean>, so callers must handle a null call.
     */
    override fun consume(call: ObjectRouteRequest<*>): RouterCallback<Boolean>? {
        val requestData = call.requireRoute()
        return DranoLorModule.followMember(requestData)
    }
}
