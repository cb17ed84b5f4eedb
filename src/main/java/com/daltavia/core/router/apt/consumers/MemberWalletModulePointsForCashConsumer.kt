package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import callback.RouterCallback
import app.resources5.MemberWalletModule2
import route.RouteStage

@Keep
class MemberWalletModulePointsForCashConsumer : RouteConsumer("", "/points/to/cash") {
    /**
     * Returns the RouterCallback<Boolean> from checkPointsExchange, so the exchange check result arrives
     * through that call.
     */
    override fun consume(call: RouteStage<*>): RouterCallback<Boolean> = MemberWalletModule2.checkPointsExchange(call.requireRoute())

    override fun getPriority(): Int = 2147483647
}
