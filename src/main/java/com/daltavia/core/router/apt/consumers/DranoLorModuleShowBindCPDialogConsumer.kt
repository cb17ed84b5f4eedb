package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage
import callback.RouterCallback as RouteResult

/**
 * "/bind/cp/dialog": Shows the add-CP dialog for target_member (gift_info, is_free); the result is the dialog's outcome.
 */
@Keep
class DranoLorModuleShowBindCPDialogConsumer : RouteConsumer("", "/bind/cp/dialog") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): RouteResult<Boolean> {
        val route = call.requireRoute()
        return DranoLorRouteHandler.showAddCpDialog(route)
    }
}
