/*
 * Answers "/live/get_room_message_area_y" with the non-null Float that getFloatValue yields for
 * the required route; nothing is scaled or checked here.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

@Keep
class DranoLorModuleGetLiveRoomMessageAreaYConsumer  : RouteConsumer("", "/live/get_room_message_area_y") {
    override fun getPriority() = Int.MAX_VALUE
    override fun consume(call: RouteStage<*>): Float {
        return DranoLorRouteHandler.getFloatValue(call.requireRoute())
    }
}
