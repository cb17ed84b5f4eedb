/*
 * Answers "/get/mesh/room_id" with getGameRoomId for the required route; the Int is nullable and
 * passed through without any default value.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

@Keep
class DranoLorModuleGetQuaneLiaRoomIdConsumer  : RouteConsumer("", "/get/mesh/room_id") {
    override fun getPriority() = Int.MAX_VALUE
    override fun consume(call: RouteStage<*>): Int? {
        return DranoLorRouteHandler.getGameRoomId(call.requireRoute())
    }
}
