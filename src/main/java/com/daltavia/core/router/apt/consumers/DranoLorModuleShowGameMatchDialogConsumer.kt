/*
 * Passes "/game/match/dialog" calls to DranoLorRouteHandler.startGameMatch and returns nothing.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

/**
 * "/game/match/dialog": Shows the game match dialog for game_match_extras.
 */
@Keep
class DranoLorModuleShowGameMatchDialogConsumer : RouteConsumer("", "/game/match/dialog") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        // game_match_extras is not unpacked here; the handler reads it from the route.
        val route = call.requireRoute()
        DranoLorRouteHandler.startGameMatch(route)
    }
}
