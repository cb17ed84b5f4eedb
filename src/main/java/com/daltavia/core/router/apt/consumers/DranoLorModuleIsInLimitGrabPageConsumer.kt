/*
 * Answers "/limit/grab" with isInCpMatchOrTrystRoom for the required route, a non-null Boolean
 * passed through unchanged at priority Int.MAX_VALUE.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

@Keep
class DranoLorModuleIsInLimitGrabPageConsumer  : RouteConsumer("", "/limit/grab") {
    override fun getPriority() = Int.MAX_VALUE
    override fun consume(call: RouteStage<*>): Boolean {
        return DranoLorRouteHandler.isInCpMatchOrTrystRoom(call.requireRoute())
    }
}
