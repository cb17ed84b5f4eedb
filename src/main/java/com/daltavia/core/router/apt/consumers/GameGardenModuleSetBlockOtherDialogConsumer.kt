/*
 * Serves "/garden/game/strong/guide/set/block/other/dialog" by passing the required route to
 * GameGardenModule.enableGame, while the matching "get" path reads GameGardenModule.isGameReady
 * instead.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.resources4.GameGardenModule
import app.route.RouteConsumer
import route.RouteStage

@Keep
class GameGardenModuleSetBlockOtherDialogConsumer : RouteConsumer("", "/garden/game/strong/guide/set/block/other/dialog") {
    override fun consume(call: RouteStage<*>) {
        GameGardenModule.enableGame(call.requireRoute())
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
