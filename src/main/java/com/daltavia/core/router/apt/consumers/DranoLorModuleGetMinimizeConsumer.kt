/*
 * Answers "/friend/live/minimize" with isFloatViewShowing for the required route, as a Boolean
 * that can be null, so callers must handle true, false and null.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

@Keep
class DranoLorModuleGetMinimizeConsumer  : RouteConsumer("", "/friend/live/minimize") {
    override fun getPriority() = Int.MAX_VALUE
    override fun consume(call: RouteStage<*>): Boolean? {
        return DranoLorRouteHandler.isFloatViewShowing(call.requireRoute())
    }
}
