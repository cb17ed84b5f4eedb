package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

/**
 * "/show/input_pwd_or_qm/dialog": Asks for the room password or code of the room in live_params.
 */
@Keep
class DranoLorModuleShowInputPwdOrQqmDialogConsumer : RouteConsumer("", "/show/input_pwd_or_qm/dialog") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        val route = call.requireRoute()
        DranoLorRouteHandler.openInputPwdOrQmDialog(route)
    }
}
