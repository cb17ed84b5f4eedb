/*
 * Keeps one RouteRegistry that init merges each given registry into, then answers lookups from its
 * maps: routes by path, and services by the class's canonical name.
 */
package router.table

import app.router.LogHolder
import router.registry.ConsumerInfo
import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry

class RouteTableImpl : RouteTable() {
    @JvmField
    val simpleName = RouteTableImpl::class.java.simpleName
    @JvmField
    var routeStore = RouteRegistry()

    override fun getRoutes(): List<RouteInfo> {
        // Returns a new ArrayList, so callers cannot change the registry's route map through the
        // returned list.
        return ArrayList(routeStore.routes.values)
    }

    override fun getService(clazz: Class<*>): InjectionInfo<*>? {
        return routeStore.injections[clazz.canonicalName]
    }

    override fun getInterceptors(): List<ConsumerInfo> {
        return routeStore.consumers
    }

    override fun init(meta: RouteRegistry) {
        routeStore.merge(meta)

        LogHolder.logger?.v(simpleName, "meta = $meta")
    }

    override fun getServices(): List<InjectionInfo<*>> {
        return ArrayList(routeStore.injections.values)
    }

    override fun getRoute2(path: String): RouteInfo? {
        LogHolder.logger?.v(simpleName, "getRoute(path = $path)")
        // Null when no route is stored under exactly this path string.
        return routeStore.routes[path]
    }
}
