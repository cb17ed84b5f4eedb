/*
 * Handles the route /echo/goto/game/match2 by passing the route to EchoModule.joinGameMatchByScene
 * and returning no value.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import app.resid.EchoModule
import route.RouteStage

@Keep
class EchoModuleGotoGameMatch2Consumer : RouteConsumer("", "/echo/goto/game/match2") {

    override fun consume(call: RouteStage<*>) {
        EchoModule.joinGameMatchByScene(call.requireRoute())
    }

    /**
     * Int.MAX_VALUE is the highest priority a consumer can declare.
     */
    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
