/*
 * Answers "/get/room/info" with the WebRoomData from getWebRoomData for the required route,
 * returned whole or as null, with no fields picked out here.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.core.common.data.live.WebRoomData
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

@Keep
class DranoLorModuleGetRoomMemberCountConsumer  : RouteConsumer("", "/get/room/info") {
    override fun getPriority() = Int.MAX_VALUE
    override fun consume(call: RouteStage<*>): WebRoomData? {
        return DranoLorRouteHandler.getWebRoomData(call.requireRoute())
    }
}
