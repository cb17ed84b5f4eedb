package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

/**
 * "/join/target": Joins the room of the target in live_params, or shows that the target has no room.
 */
@Keep
class DranoLorModuleJoinTargetMemberLiveRoomConsumer : RouteConsumer("", "/join/target") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        val route = call.requireRoute()
        DranoLorRouteHandler.joinTargetIntimateRoom(route)
    }
}
