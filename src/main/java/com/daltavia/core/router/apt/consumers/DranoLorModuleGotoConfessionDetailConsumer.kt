package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

/**
 * Answers "/dranolor/league/goto_confession_detail" by calling gotoConfessionDetail (the bene card of target); it returns
 * nothing, so callers get no result value.
 */
@Keep
class DranoLorModuleGotoConfessionDetailConsumer  : RouteConsumer("", "/dranolor/league/goto_confession_detail") {
    override fun getPriority() = Int.MAX_VALUE
    override fun consume(call: RouteStage<*>) {
        DranoLorRouteHandler.gotoConfessionDetail(call.requireRoute())
    }
}
