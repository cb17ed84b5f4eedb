/*
 * Binds /keepsake/cp_gift_package_gift_dialog/immediate to
 * KeepsakeModule.openCPGiftPackageActivity, while the same path without /immediate goes to
 * showCPGiftPackageActivityDialog; consume runs handle on the required route and returns Unit.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer

import androidx.annotation.Keep

import com.cydanix.keepsake.KeepsakeModule

import route.RouteStage

/**
 * Route: /keepsake/cp_gift_package_gift_dialog/immediate
 */
@Keep
class KeepsakeModuleShowCpGiftPackageDialogImmediateConsumer : RouteConsumer("", "/keepsake/cp_gift_package_gift_dialog/immediate") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): Any {
        handle(call)
        return Unit
    }

    fun handle(call: RouteStage<*>) {
        val route = call.requireRoute()
        KeepsakeModule.openCPGiftPackageActivity(route)
    }
}
