/*
 * Answers "/get/cp/game_id" with an Int: consume passes the route read from the request to
 * getGameRoomId and returns its value.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler as DranoLorModule
import app.route.RouteConsumer as ObjectRouteConsumer
import route.RouteStage as ObjectRouteRequest

@Keep
class DranoLorModuleGetCpGameIdConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/get/cp/game_id",
) {
    /**
     * Int.MAX_VALUE, the largest Int, as for the sibling consumers.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Returns a non-null Int from DranoLorModule unchanged.
     */
    override fun consume(call: ObjectRouteRequest<*>): Int {
        val requestData = call.requireRoute()
        return DranoLorModule.getGameRoomId(requestData)
    }
}
