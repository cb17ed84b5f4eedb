/*
 * Serves "/game/mining/create/view" by returning whatever View GameGardenModule.createGameView
 * builds from the required route.
 */
package com.daltavia.core.router.apt.consumers

import android.view.View
import androidx.annotation.Keep
import app.resources4.GameGardenModule
import app.route.RouteConsumer
import route.RouteStage

@Keep
class GameGardenModuleCreateViewConsumer : RouteConsumer("", "/game/mining/create/view") {
    /**
     * The return type View? allows null, so callers must check the result before they use it.
     */
    override fun consume(call: RouteStage<*>): View? {
        return GameGardenModule.createGameView(call.requireRoute())
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
