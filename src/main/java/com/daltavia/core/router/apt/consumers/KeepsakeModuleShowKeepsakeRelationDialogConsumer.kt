/*
 * Routes /keepsake/relation/dialog to KeepsakeModule.showGotoBindRelationDialog with the required
 * route; consume calls handle and returns Unit rather than any value from that call.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer

import androidx.annotation.Keep

import com.cydanix.keepsake.KeepsakeModule

import route.RouteStage

/**
 * Route: /keepsake/relation/dialog
 */
@Keep
class KeepsakeModuleShowKeepsakeRelationDialogConsumer : RouteConsumer("", "/keepsake/relation/dialog") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): Any {
        handle(call)
        return Unit
    }

    fun handle(call: RouteStage<*>) {
        val route = call.requireRoute()
        KeepsakeModule.showGotoBindRelationDialog(route)
    }
}
