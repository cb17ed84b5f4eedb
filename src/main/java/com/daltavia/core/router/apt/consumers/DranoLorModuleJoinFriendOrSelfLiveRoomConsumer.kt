/*
 * Answers "/join/friend_live" by calling joinIntimateRoom for the required route; consume returns
 * Unit, so callers get no result value.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

@Keep
class DranoLorModuleJoinFriendOrSelfLiveRoomConsumer  : RouteConsumer("", "/join/friend_live") {
    override fun getPriority() = Int.MAX_VALUE
    override fun consume(call: RouteStage<*>) {
        DranoLorRouteHandler.joinIntimateRoom(call.requireRoute())
    }
}
