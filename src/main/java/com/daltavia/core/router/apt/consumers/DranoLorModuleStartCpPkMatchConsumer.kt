/*
 * Serves "/start/cp_pk/match" by passing the required route to DranoLorRouteHandler.startCpPkMatch
 * and returns nothing.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

@Keep
class DranoLorModuleStartCpPkMatchConsumer : RouteConsumer("", "/start/cp_pk/match") {
    override fun consume(call: RouteStage<*>) {
        DranoLorRouteHandler.startCpPkMatch(call.requireRoute())
    }

    /**
     * This consumer has the same fixed priority as the other consumers here: Int.MAX_VALUE.
     */
    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
