/*
 * Routes "/dialog/cp_space/native" to DranoLorRouteHandler.showCpSpaceDialog, with no result for
 * the caller.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

/**
 * "/dialog/cp_space/native": Shows the CP space of member_id and target_id.
 */
@Keep
class DranoLorModuleShowNativeCpSpaceDialogConsumer : RouteConsumer("", "/dialog/cp_space/native") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        // The handler reads both member_id and target_id from the route passed here.
        val route = call.requireRoute()
        DranoLorRouteHandler.showCpSpaceDialog(route)
    }
}
