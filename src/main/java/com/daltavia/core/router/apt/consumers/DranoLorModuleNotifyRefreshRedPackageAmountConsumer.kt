package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import dranolor.room2.MicRedPacketManager
import route.RouteStage

/**
 * "/notify/refresh/red_package": the red packet amount changed; reloads the on-mic red packet info, whose
 * listeners (the red packet views) show the new amount.
 */
@Keep
class DranoLorModuleNotifyRefreshRedPackageAmountConsumer : RouteConsumer("", "/notify/refresh/red_package") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        MicRedPacketManager.requestRedPacketInfo()
    }
}
