package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

/**
 * Answers "/get/dranolor/is_playing_game" with a non-null Boolean taken directly from
 * isPlayingGame for the route.
 */
@Keep
class DranoLorModuleGetPlayingGameConsumer  : RouteConsumer("", "/get/dranolor/is_playing_game") {
    override fun getPriority() = Int.MAX_VALUE
    override fun consume(call: RouteStage<*>): Boolean {
        return DranoLorRouteHandler.isPlayingGame(call.requireRoute())
    }
}
