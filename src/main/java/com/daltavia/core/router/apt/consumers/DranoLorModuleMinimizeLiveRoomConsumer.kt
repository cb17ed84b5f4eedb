/*
 * Forwards the "/minimize/live/room" route to DranoLorRouteHandler, which does the minimizing; the
 * consumer itself holds no state.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

/**
 * "/minimize/live/room": Shrinks an open room page to its float view.
 */
@Keep
class DranoLorModuleMinimizeLiveRoomConsumer : RouteConsumer("", "/minimize/live/room") {
    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Returns nothing, so the caller gets no result back.
     */
    override fun consume(call: RouteStage<*>) {
        val route = call.requireRoute()
        DranoLorRouteHandler.minimizeLiveRoom(route)
    }
}
