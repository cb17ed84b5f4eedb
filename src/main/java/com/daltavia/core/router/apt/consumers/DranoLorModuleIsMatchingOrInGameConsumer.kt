/*
 * Answers "/in/game" with isInCpMatchOrBusyRoom for the required route, a non-null Boolean passed
 * through unchanged at priority Int.MAX_VALUE.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

@Keep
class DranoLorModuleIsMatchingOrInGameConsumer  : RouteConsumer("", "/in/game") {
    override fun getPriority() = Int.MAX_VALUE
    override fun consume(call: RouteStage<*>): Boolean {
        return DranoLorRouteHandler.isInCpMatchOrBusyRoom(call.requireRoute())
    }
}
