/*
 * Serves "/refresh/mining/game/info" by passing the call's required route to
 * GameGardenModule.openGame and returns nothing.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.resources4.GameGardenModule
import app.route.RouteConsumer
import route.RouteStage

@Keep
class GameGardenModuleOnRefreshMiningGameInfoConsumer : RouteConsumer("", "/refresh/mining/game/info") {
    override fun consume(call: RouteStage<*>) {
        GameGardenModule.openGame(call.requireRoute())
    }

    /**
     * The priority stays at Int.MAX_VALUE, the highest Int.
     */
    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
