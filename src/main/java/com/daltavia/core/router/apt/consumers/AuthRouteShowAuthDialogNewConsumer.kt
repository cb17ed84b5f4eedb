/*
 * Handles the route /new/auth/dialog through AuthDialogRoute.showNewAuthDialog, the counterpart of
 * the /authentication/dialog consumer.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import authdialog.AuthDialogRoute
import app.route.RouteConsumer
import route.RouteStage

@Keep
class AuthRouteShowAuthDialogNewConsumer : RouteConsumer("", "/new/auth/dialog") {

    override fun consume(call: RouteStage<*>): Any? {
        return AuthDialogRoute.showNewAuthDialog(call.requireRoute())
    }

    /**
     * Int.MAX_VALUE is the highest priority a consumer can declare.
     */
    override fun getPriority(): Int = Int.MAX_VALUE
}
