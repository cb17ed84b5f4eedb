package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage
import app.net.request.CallbackBuilder
import com.cydanix.dranolor.dranolor_api.bean.MatchResultWrapper

/**
 * "/friend/live/match_room_mode": Asks the server for a public room of room_mode; the request is sent on its own, the builder is handed back for more callbacks.
 */
@Keep
class DranoLorModuleMatchRoomByTypeConsumer : RouteConsumer("", "/friend/live/match_room_mode") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): CallbackBuilder<MatchResultWrapper> {
        val route = call.requireRoute()
        return DranoLorRouteHandler.postPublicLiveMatchRouteBuilder(route.getIntOrDefault("room_mode", -1))
    }
}
