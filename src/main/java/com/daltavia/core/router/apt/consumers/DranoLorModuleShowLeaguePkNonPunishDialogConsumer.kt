/*
 * Forwards "/dranolor/league/pk/non_punish_dialog" to
 * DranoLorRouteHandler.showPkLeagueNonPunishDialog; the consumer itself keeps no state and returns
 * no result.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

/**
 * "/dranolor/league/pk/non_punish_dialog": Shows the league PK non-punish dialog of pk_id.
 */
@Keep
class DranoLorModuleShowLeaguePkNonPunishDialogConsumer : RouteConsumer("", "/dranolor/league/pk/non_punish_dialog") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        // pk_id stays inside the route, which the handler receives whole.
        val route = call.requireRoute()
        DranoLorRouteHandler.showPkLeagueNonPunishDialog(route)
    }
}
