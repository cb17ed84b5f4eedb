/*
 * Hands "/live/member/update_relation" to DranoLorRouteHandler.requestRelations; the consumer has
 * no state and gives back no result.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

/**
 * "/live/member/update_relation": Reloads the relations of the room's members.
 */
@Keep
class DranoLorModuleRequestRelationsConsumer : RouteConsumer("", "/live/member/update_relation") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        // The route is passed on whole, so any params it carries reach the handler.
        val route = call.requireRoute()
        DranoLorRouteHandler.requestRelations(route)
    }
}
