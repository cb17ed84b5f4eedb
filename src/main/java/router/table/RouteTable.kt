/*
 * Defines the router's lookup contract: init loads a RouteRegistry, after which routes are found
 * by path, services by class, and all entries can be listed.
 */
package router.table

import router.registry.ConsumerInfo
import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry

abstract class RouteTable {
    abstract fun init(meta: RouteRegistry)
    abstract fun getRoute2(path: String): RouteInfo?
    abstract fun getService(clazz: Class<*>): InjectionInfo<*>?
    abstract fun getInterceptors(): List<ConsumerInfo>
    abstract fun getRoutes(): List<RouteInfo>
    abstract fun getServices(): List<InjectionInfo<*>>
}
