/*
 * Hands "/novice/red_package/withdraw/dialog" to
 * DranoLorRouteHandler.showNoviceRedPackageWithdrawDialog; the consumer holds no state and returns
 * nothing to the caller.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

/**
 * "/novice/red_package/withdraw/dialog": Shows the novice red packet withdraw dialog.
 */
@Keep
class DranoLorModuleShowNoticeWithDrawDialogConsumer : RouteConsumer("", "/novice/red_package/withdraw/dialog") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        // The route is passed on unchanged, so all of its params reach the handler.
        val route = call.requireRoute()
        DranoLorRouteHandler.showNoviceRedPackageWithdrawDialog(route)
    }
}
