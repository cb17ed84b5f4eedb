/*
 * Routes /keepsake/first_charge_guide_dialog to KeepsakeModule.showFirstChargeGuide by reading the
 * required route in handle; consume only wraps handle.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer

import androidx.annotation.Keep

import com.cydanix.keepsake.KeepsakeModule

import route.RouteStage

/**
 * Route: /keepsake/first_charge_guide_dialog
 */
@Keep
class KeepsakeModuleShowFirstChargeGuideDialogConsumer : RouteConsumer("", "/keepsake/first_charge_guide_dialog") {
    /**
     * Int.MAX_VALUE is the largest Int, so no consumer can report a higher priority than this one.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): Any {
        handle(call)
        return Unit
    }

    fun handle(call: RouteStage<*>) {
        val route = call.requireRoute()
        KeepsakeModule.showFirstChargeGuide(route)
    }
}
