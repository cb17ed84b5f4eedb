package runner

import router.registry.RouteRegistry

/**
 * Holds the route registry that the route modules merge their metadata into; Router reads meta
 * after initialize. initialize loads the generated module manager once, when it is in the build.
 */
object DelayedTaskRunner {
    private const val MODULE_MANAGER = "com.daltavia.core.router.apt.ModuleManager"

    val meta = RouteRegistry()

    @Volatile
    private var initialized = false

    @Synchronized
    fun initialize() {
        if (initialized) return
        initialized = true
        val manager = try {
            Class.forName(MODULE_MANAGER)
        } catch (e: ClassNotFoundException) {
            return
        }
        val instance = manager.getConstructor().newInstance()
        manager.getMethod("initialize").invoke(instance)
        // ModuleManager (a RouterBase) merges its modules into its own registry: hand that on.
        register(manager.getMethod("getMeta").invoke(instance) as? RouteRegistry)
    }

    fun register(registry: RouteRegistry?) {
        meta.merge(registry)
    }
}
