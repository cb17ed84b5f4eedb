/*
 * Answers "/live/mic/state" with the non-null Int that checkMicAvailable returns for the required
 * route, passed through unchanged at priority Int.MAX_VALUE.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

@Keep
class DranoLorModuleGetRoomMicStateConsumer  : RouteConsumer("", "/live/mic/state") {
    override fun getPriority() = Int.MAX_VALUE
    override fun consume(call: RouteStage<*>): Int {
        return DranoLorRouteHandler.checkMicAvailable(call.requireRoute())
    }
}
