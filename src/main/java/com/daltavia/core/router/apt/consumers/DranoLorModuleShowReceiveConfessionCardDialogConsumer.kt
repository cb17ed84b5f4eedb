/*
 * Hands the route of each matched stage to DranoLorRouteHandler.showReceiveConfessionCardDialog,
 * with no check of its own.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

/**
 * "/receive/confession_card_dialog": Shows the received confession card (jump_url).
 */
@Keep
class DranoLorModuleShowReceiveConfessionCardDialogConsumer : RouteConsumer("", "/receive/confession_card_dialog") {
    /**
     * Int.MAX_VALUE is the largest Int, so no consumer can declare a higher priority.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        val route = call.requireRoute()
        DranoLorRouteHandler.showReceiveConfessionCardDialog(route)
    }
}
