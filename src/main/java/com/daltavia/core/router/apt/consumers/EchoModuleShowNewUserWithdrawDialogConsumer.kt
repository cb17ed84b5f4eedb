/*
 * Maps "/new/user/withdraw/dialog" to EchoModule.showFirstWithdrawDialog, passing the route read
 * from the request; consume returns nothing.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer as ObjectRouteConsumer
import app.resid.EchoModule
import route.RouteStage as ObjectRouteRequest

@Keep
class EchoModuleShowNewUserWithdrawDialogConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/new/user/withdraw/dialog",
) {
    override fun consume(call: ObjectRouteRequest<*>) {
        // If requireRoute throws, showFirstWithdrawDialog is never called.
        val callback = call.requireRoute()
        EchoModule.showFirstWithdrawDialog(callback)
    }

    override fun getPriority(): Int = Int.MAX_VALUE
}
