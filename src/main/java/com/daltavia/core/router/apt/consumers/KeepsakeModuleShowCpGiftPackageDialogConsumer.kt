/*
 * Binds the /keepsake/cp_gift_package_gift_dialog path to
 * KeepsakeModule.showCPGiftPackageActivityDialog: consume delegates to handle, which takes the
 * required route from the stage and passes it on, then consume returns Unit.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer

import androidx.annotation.Keep

import com.cydanix.keepsake.KeepsakeModule

import route.RouteStage

/**
 * Route: /keepsake/cp_gift_package_gift_dialog
 */
@Keep
class KeepsakeModuleShowCpGiftPackageDialogConsumer : RouteConsumer("", "/keepsake/cp_gift_package_gift_dialog") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): Any {
        handle(call)
        return Unit
    }

    fun handle(call: RouteStage<*>) {
        val route = call.requireRoute()
        KeepsakeModule.showCPGiftPackageActivityDialog(route)
    }
}
