/*
 * Answers "/in/specify_live_room" with isCurrentRoom for the required route, a non-null Boolean;
 * any comparison of rooms happens in the handler, not here.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

@Keep
class DranoLorModuleIsInSpecifyLivingRoomConsumer  : RouteConsumer("", "/in/specify_live_room") {
    override fun getPriority() = Int.MAX_VALUE
    override fun consume(call: RouteStage<*>): Boolean {
        return DranoLorRouteHandler.isCurrentRoom(call.requireRoute())
    }
}
