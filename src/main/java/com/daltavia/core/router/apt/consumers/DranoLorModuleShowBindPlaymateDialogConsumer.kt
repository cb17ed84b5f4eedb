package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage
import callback.RouterCallback as RouteResult

/**
 * "/bind/playmate/dialog": Shows the add-playmate dialog for target_member; the result is the dialog's outcome.
 */
@Keep
class DranoLorModuleShowBindPlaymateDialogConsumer : RouteConsumer("", "/bind/playmate/dialog") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): RouteResult<Boolean> {
        val route = call.requireRoute()
        return DranoLorRouteHandler.showAddPlaymateDialog(route)
    }
}
