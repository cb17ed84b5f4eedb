/*
 * Answers "/in/live_page" with isInRoomWithoutFloat for the required route, a non-null Boolean,
 * whereas "/in/live_room" asks isInRoom instead.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

@Keep
class DranoLorModuleIsInLivingPageConsumer  : RouteConsumer("", "/in/live_page") {
    override fun getPriority() = Int.MAX_VALUE
    override fun consume(call: RouteStage<*>): Boolean {
        return DranoLorRouteHandler.isInRoomWithoutFloat(call.requireRoute())
    }
}
