/*
 * Forwards "/open/hold_hand/apply_dialog" to DranoLorRouteHandler.showHandHoldApplyDialog; the
 * consumer stores nothing.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

/**
 * "/open/hold_hand/apply_dialog": Shows the hand-hold apply dialog for target_member in scene.
 */
@Keep
class DranoLorModuleOpenHoldHandApplyDialogConsumer : RouteConsumer("", "/open/hold_hand/apply_dialog") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        // target_member and scene both stay in the route, which the handler reads as a whole.
        val route = call.requireRoute()
        DranoLorRouteHandler.showHandHoldApplyDialog(route)
    }
}
