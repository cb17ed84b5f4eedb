package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

/**
 * "/match/room": Matches a room of room_mode (enter_type kept) and joins it.
 */
@Keep
class DranoLorModuleMatchRoomConsumer : RouteConsumer("", "/match/room") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        val route = call.requireRoute()
        DranoLorRouteHandler.matchRoomByMode(route)
    }
}
