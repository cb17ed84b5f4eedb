package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

/**
 * "/birthday/party/reserved": Records the birthday party reservation and refreshes the league mic container.
 */
@Keep
class DranoLorModuleOnBirthdayPartyReservedConsumer : RouteConsumer("", "/birthday/party/reserved") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        val route = call.requireRoute()
        DranoLorRouteHandler.reserveBirthdayParty(route)
    }
}
