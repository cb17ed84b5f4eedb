/*
 * Serves "/wedding/book/dialog" by forwarding the call's required route to
 * DranoLorRouteHandler.showWeddingReserveDialog, and the router gets no result back.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

@Keep
class DranoLorModuleShowWeddingBookDialogConsumer : RouteConsumer("", "/wedding/book/dialog") {
    override fun consume(call: RouteStage<*>) {
        DranoLorRouteHandler.showWeddingReserveDialog(call.requireRoute())
    }

    /**
     * The priority is pinned at Int.MAX_VALUE, the top of the Int range.
     */
    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
