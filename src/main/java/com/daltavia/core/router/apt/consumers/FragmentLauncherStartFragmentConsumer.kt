package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer as ObjectRouteConsumer
import launcher.FragmentLauncher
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
     * Returns whatever FragmentLauncher produces, possibly null. Callers must check the result
     * before using it.
     */
    override fun consume(call: ObjectRouteRequest<*>): Any? {
        return FragmentLauncher.startFragment(call.requireRoute())
    }
}
