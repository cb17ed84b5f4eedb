package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer

import androidx.annotation.Keep

import com.cydanix.keepsake.KeepsakeModule

import callback.RouterCallback

import route.RouteStage

/**
 * Route: /keepsake/oneday_cp/discount_tip_dialog
 */
@Keep
class KeepsakeModuleShowOnedayCpDiscountTipDialogConsumer : RouteConsumer("", "/keepsake/oneday_cp/discount_tip_dialog") {
    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Passes back the RouterCallback<Boolean> from showOnedayCpDiscountTip instead of Unit, so callers
     * can read its result.
     */
    override fun consume(call: RouteStage<*>): RouterCallback<Boolean> {
        val route = call.requireRoute()
        return KeepsakeModule.showOnedayCpDiscountTip(route)
    }
}
