/*
 * Catches any path matching the pattern "/.+" and hands the route to RouteNavigator.navigate,
 * returning whatever it yields.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import navigation.router.RouteNavigator
import route.RouteStage

@Keep
class AppRouteNavigateConsumer : RouteConsumer("", "/.+") {

    override fun consume(call: RouteStage<*>): Any? {
        return RouteNavigator.navigate(call.requireRoute())
    }

    /**
     * Priority 1 is far below the Int.MAX_VALUE used by the other consumers here, even though its
     * pattern matches their paths too.
     */
    override fun getPriority(): Int {
        return 1
    }
}
