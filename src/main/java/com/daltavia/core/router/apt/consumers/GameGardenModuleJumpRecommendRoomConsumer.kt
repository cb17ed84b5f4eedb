/*
 * Serves "/jump/recommend/room" by forwarding the call's required route to
 * GameGardenModule.jumpRecommendRoom and returns nothing.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.resources4.GameGardenModule
import app.route.RouteConsumer
import route.RouteStage

@Keep
class GameGardenModuleJumpRecommendRoomConsumer : RouteConsumer("", "/jump/recommend/room") {
    override fun consume(call: RouteStage<*>) {
        GameGardenModule.jumpRecommendRoom(call.requireRoute())
    }

    /**
     * Int.MAX_VALUE leaves no higher priority possible.
     */
    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
