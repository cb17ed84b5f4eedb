/*
 * Routes /show/remove/cp/time to MemberRouter.showTitleDialog, passing the required route from
 * handle; consume returns Unit, so no result from the dialog reaches the caller.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer

import androidx.annotation.Keep

import member.route.MemberRouter

import route.RouteStage

/**
 * Route: /show/remove/cp/time
 */
@Keep
class MemberApiModuleCheckShowCanRemoveCpTimeDialogConsumer : RouteConsumer("", "/show/remove/cp/time") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): Any {
        handle(call)
        return Unit
    }

    fun handle(call: RouteStage<*>) {
        val route = call.requireRoute()
        MemberRouter.showTitleDialog(route)
    }
}
