/*
 * Handles the route /auth/ctid by starting identity verification through
 * CtidAuthLauncher.verifyIdentity and returning its RouterCallback of Boolean.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import callback.RouterCallback
import app.route.RouteConsumer
import app.auth.CtidAuthLauncher
import route.RouteStage

@Keep
class CTIDAuthRouteStartCTIDAuthConsumer : RouteConsumer("", "/auth/ctid") {

    /**
     * Int.MAX_VALUE is the highest priority a consumer can declare, so this consumer ranks at the
     * top.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): RouterCallback<Boolean> {
        // The Boolean result arrives through the RouterCallback rather than synchronously.
        return CtidAuthLauncher.verifyIdentity(call.requireRoute())
    }
}
