/*
 * Maps a route path and component type to a component class, kept by name and by reference, with
 * the Class reloaded by name only when the cache is null.
 */
package router.registry

import com.google.gson.annotations.Expose
import component.ComponentType
import app.router.LogHolder

class RouteInfo(
    val path: String,
    val type: ComponentType,
    componentClazz: Class<*>
) {
    @Expose(deserialize = false, serialize = false)
    private val tag = RouteInfo::class.java.simpleName

    val componentName = componentClazz.name

    private var cachedComponentClass: Class<*>? = componentClazz
    val componentClass: Class<*>
        get() {
            var clazz = cachedComponentClass
            if (clazz == null) {
                // Logs only on the reload path; nothing is logged while logger is null.
                LogHolder.logger?.v(tag, "getComponentClass :: classname = $componentName")
                clazz = Class.forName(componentName)
                cachedComponentClass = clazz
            }

            return clazz
        }

    override fun toString(): String = "RouteInfo(path=$path, type=$type, component=$componentName)"
}
