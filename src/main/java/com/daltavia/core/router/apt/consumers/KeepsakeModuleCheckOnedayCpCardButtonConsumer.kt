package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.keepsake.KeepsakeModule
import callback.RouterCallback
import route.RouteStage

@Keep
class KeepsakeModuleCheckOnedayCpCardButtonConsumer : RouteConsumer("", "/keepsake/oneday_cp/check_card_button") {
    /**
     * The card button check queries the gift card state and returns it as an unexecuted
     * RouterCallback<Int> for the caller to run.
     */
    override fun consume(call: RouteStage<*>): RouterCallback<Int> {
        return KeepsakeModule.queryGiftCardState(call.requireRoute())
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
