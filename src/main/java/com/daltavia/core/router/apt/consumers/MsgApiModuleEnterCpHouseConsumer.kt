/*
 * Handles "/enter/cp/house" by passing the stage's required route to showCpHouseRoom on
 * MsgApiModule2.instance.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.liveroom.ids.MsgApiModule2
import route.RouteStage
import app.route.RouteConsumer

/**
 * MsgApiModuleEnterCpHouseConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class MsgApiModuleEnterCpHouseConsumer : RouteConsumer("", "/enter/cp/house") {

    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Returns Unit, so the router gets no answer back from the room call.
     */
    override fun consume(call: RouteStage<*>) {
        MsgApiModule2.instance.showCpHouseRoom(
            call.requireRoute()
        )
    }
}
