/*
 * Keeps a string-keyed map of instances for one container, and clearInstances empties it.
 */
package app.scope

import app.core.Container
import util.MapFactory

/**
 * 实例作用域
 *
 * @property _koin 所属容器
 */
class InstanceScope(val _koin: Container) {
    val instances = MapFactory.createMap<String, Any>()

    fun clearInstances() {
        instances.clear()
    }
}
