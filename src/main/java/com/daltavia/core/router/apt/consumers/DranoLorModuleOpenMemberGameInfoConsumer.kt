/*
 * Sends "/open/member/gameinfo_dialog" calls on to
 * DranoLorRouteHandler.showMemberPlayGameInfoDialog without returning a result.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

/**
 * "/open/member/gameinfo_dialog": Shows the game info dialog of target_id for game_type.
 */
@Keep
class DranoLorModuleOpenMemberGameInfoConsumer : RouteConsumer("", "/open/member/gameinfo_dialog") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        // target_id and game_type are not read here; the handler takes them from the route it is
        // given.
        val route = call.requireRoute()
        DranoLorRouteHandler.showMemberPlayGameInfoDialog(route)
    }
}
