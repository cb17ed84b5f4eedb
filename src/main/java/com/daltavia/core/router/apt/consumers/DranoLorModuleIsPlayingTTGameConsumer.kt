package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

/**
 * Answers "/get/room_info/play_ttgame" with isPlayingTTGame, as a non-null Boolean (null counts as false), for
 * the given route.
 */
@Keep
class DranoLorModuleIsPlayingTTGameConsumer  : RouteConsumer("", "/get/room_info/play_ttgame") {
    override fun getPriority() = Int.MAX_VALUE
    override fun consume(call: RouteStage<*>): Boolean {
        return DranoLorRouteHandler.isPlayingTTGame(call.requireRoute()) == true
    }
}
