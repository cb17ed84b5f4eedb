package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer as ObjectRouteConsumer
import app.container.ContainerLauncher as FragmentLauncher
import route.RouteStage as ObjectRouteRequest

/**
 * Unlike the others, the schema is "fragment" and the pattern is ".+". If read as a pattern, that
 * matches any non-empty route.
 */
@Keep
class FragmentLauncherStartFragmentConsumer : ObjectRouteConsumer(
    schema = "fragment",
    pattern = ".+",
) {
    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Opens the route's fragment in a container activity; the result is null.
     */
    override fun consume(call: ObjectRouteRequest<*>): Any? {
        return FragmentLauncher.startFromRoute(call.requireRoute())
    }
}
