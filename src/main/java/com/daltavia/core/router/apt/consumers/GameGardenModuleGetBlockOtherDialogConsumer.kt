/*
 * Serves "/garden/game/strong/guide/get/block/other/dialog" by returning the Boolean from
 * GameGardenModule.isGameReady for the call's required route.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.resources4.GameGardenModule
import app.route.RouteConsumer
import route.RouteStage

@Keep
class GameGardenModuleGetBlockOtherDialogConsumer : RouteConsumer("", "/garden/game/strong/guide/get/block/other/dialog") {
    /**
     * The result is a non-null Boolean.
     */
    override fun consume(call: RouteStage<*>): Boolean {
        return GameGardenModule.isGameReady(call.requireRoute())
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
