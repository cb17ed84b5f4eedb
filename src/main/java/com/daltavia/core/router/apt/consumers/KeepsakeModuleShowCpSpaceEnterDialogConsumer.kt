/*
 * Maps /keepsake/relation/show_cpspace_dialog to KeepsakeModule.showCpSpaceEnterDialog, which
 * handle calls with the stage's required route.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer

import androidx.annotation.Keep

import com.cydanix.keepsake.KeepsakeModule

import route.RouteStage

/**
 * Route: /keepsake/relation/show_cpspace_dialog
 */
@Keep
class KeepsakeModuleShowCpSpaceEnterDialogConsumer : RouteConsumer("", "/keepsake/relation/show_cpspace_dialog") {
    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Returns Unit whatever the call does, so the router gets no result back from this path.
     */
    override fun consume(call: RouteStage<*>): Any {
        handle(call)
        return Unit
    }

    fun handle(call: RouteStage<*>) {
        val route = call.requireRoute()
        KeepsakeModule.showCpSpaceEnterDialog(route)
    }
}
