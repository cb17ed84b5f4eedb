/*
 * Serves "/get/mining/level" by returning GameGardenModule.getCurrentGrade for the required route
 * as a nullable Int.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.resources4.GameGardenModule
import app.route.RouteConsumer
import route.RouteStage

@Keep
class GameGardenModuleGetMiningLevelConsumer : RouteConsumer("", "/get/mining/level") {
    /**
     * Callers must handle a null level.
     */
    override fun consume(call: RouteStage<*>): Int? {
        return GameGardenModule.getCurrentGrade(call.requireRoute())
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
