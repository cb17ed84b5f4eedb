package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import consumer.ObjectRouteConsumer
import launcher.FragmentLauncher
import route.ObjectRouteRequest

/**
 * Unlike the others, method is "fragment" and the route is ".+". If read as a pattern, that
 * matches any non-empty route.
 */
@Keep
class FragmentLauncherStartFragmentConsumer : ObjectRouteConsumer(
    method = "fragment",
    route = ".+",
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
