/*
 * Answers "/get/mesh/game/role" with the non-null Int from getFirstMicRole for the required route,
 * returned as is at priority Int.MAX_VALUE.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

@Keep
class DranoLorModuleGetQuaneLiaRoleOnSystemRoomConsumer  : RouteConsumer("", "/get/mesh/game/role") {
    override fun getPriority() = Int.MAX_VALUE
    override fun consume(call: RouteStage<*>): Int {
        return DranoLorRouteHandler.getFirstMicRole(call.requireRoute())
    }
}
