/*
 * Answers "/check/self/bind" with the non-null Boolean that checkSelfHasBindRelation returns for
 * the route read from the request.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler as DranoLorModule
import app.route.RouteConsumer as ObjectRouteConsumer
import route.RouteStage as ObjectRouteRequest

@Keep
class DranoLorModuleCheckSelfHasBindRelationConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/check/self/bind",
) {
    /**
     * Returns Int.MAX_VALUE, the highest priority an Int can express.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: ObjectRouteRequest<*>): Boolean {
        val requestData = call.requireRoute()
        return DranoLorModule.checkSelfHasBindRelation(requestData)
    }
}
