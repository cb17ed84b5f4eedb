package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import consumer.ObjectRouteConsumer
import app.resid.EchoModule
import route.ObjectRouteRequest

@Keep
class EchoModuleGotoGameMatchConsumer : ObjectRouteConsumer(
    method = "",
    route = "/echo/goto/game/match",
) {
    override fun consume(call: ObjectRouteRequest<*>) {
        val callback = call.requireRoute()
        EchoModule.gotoGameMatch(callback)
    }

    /**
     * Int.MAX_VALUE is the largest Int, so no other consumer can declare a higher priority than
     * this one.
     */
    override fun getPriority(): Int = Int.MAX_VALUE
}
