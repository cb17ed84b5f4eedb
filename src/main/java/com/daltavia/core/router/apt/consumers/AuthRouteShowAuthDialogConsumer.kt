/*
 * Handles the route /authentication/dialog by calling AuthDialogRoute.showAuthDialog with the
 * route and returning its result as Any?.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import authdialog.AuthDialogRoute
import app.route.RouteConsumer
import route.RouteStage

@Keep
class AuthRouteShowAuthDialogConsumer : RouteConsumer("", "/authentication/dialog") {

    override fun consume(call: RouteStage<*>): Any? {
        return AuthDialogRoute.showAuthDialog(call.requireRoute())
    }

    /**
     * Int.MAX_VALUE is the highest priority a consumer can declare.
     */
    override fun getPriority(): Int = Int.MAX_VALUE
}
