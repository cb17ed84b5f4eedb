/*
 * Answers "/birthday/only" with the non-null Boolean from isBirthdayHall for the required route,
 * returned unchanged at priority Int.MAX_VALUE.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

@Keep
class DranoLorModuleIsBirthdayOnlyConsumer  : RouteConsumer("", "/birthday/only") {
    override fun getPriority() = Int.MAX_VALUE
    override fun consume(call: RouteStage<*>): Boolean {
        return DranoLorRouteHandler.isBirthdayHall(call.requireRoute())
    }
}
