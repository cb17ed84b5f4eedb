/*
 * Answers "/get/room_name" by passing the route from requireRoute to getRoomTitleTheme and
 * returning its String unchanged, which may be null, at priority Int.MAX_VALUE.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

@Keep
class DranoLorModuleGetCurrentRoomNameConsumer  : RouteConsumer("", "/get/room_name") {
    override fun getPriority() = Int.MAX_VALUE
    override fun consume(call: RouteStage<*>): String? {
        return DranoLorRouteHandler.getRoomTitleTheme(call.requireRoute())
    }
}
