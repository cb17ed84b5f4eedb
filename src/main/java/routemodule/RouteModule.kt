package routemodule

import router.registry.RouteRegistry

/**
 * A generated route module: getMeta builds the module's routes, injections and consumers, which
 * RouterBase.register merges into the router's registry.
 */
interface RouteModule {
    fun getMeta(): RouteRegistry
}
