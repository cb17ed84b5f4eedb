/*
 * Maps "/new/user/sign/tip" to EchoModule.showOpenSignTipDialog, passing the route read from the
 * request; consume returns nothing.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer as ObjectRouteConsumer
import app.resid.EchoModule
import route.RouteStage as ObjectRouteRequest

@Keep
class EchoModuleShowNewUserSignTipDialogConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/new/user/sign/tip",
) {
    override fun consume(call: ObjectRouteRequest<*>) {
        val callback = call.requireRoute()
        EchoModule.showOpenSignTipDialog(callback)
    }

    /**
     * Priority is Int.MAX_VALUE, the largest Int.
     */
    override fun getPriority(): Int = Int.MAX_VALUE
}
