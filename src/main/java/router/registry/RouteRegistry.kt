/*
 * Aggregates routes, injectors and consumers so several registries can be combined through merge,
 * and defines equality purely through a hash over version and the three collections.
 */
package router.registry

/**
 * 路由注册信息
 */
class RouteRegistry {
    /**
     * Starts at -1; merge leaves it unchanged, keeping this registry's own value.
     */
    var version = -1

    /**
     * 路由地址注册
     */
    var routes = HashMap<String, RouteInfo>()

    /**
     * 注入器注册
     */
    var injections = HashMap<String, InjectionInfo<out Any>>()

    /**
     * 消费者注册
     */
    var consumers = ArrayList<ConsumerInfo>()

    /**
     * A null argument is a no-op; entries with the same key are replaced by the argument's,
     * consumers are appended with duplicates kept, and only this registry is locked.
     */
    fun merge(registry: RouteRegistry?) {
        synchronized(this) {
            if (registry != null) {
                this.routes.putAll(registry.routes)
                this.injections.putAll(registry.injections)
                this.consumers.addAll(registry.consumers)
            }
        }
    }

    override fun toString(): String {
        return """-->
            |   version:        $version
            |   routes:         $routes
            |   injections:     $injections
            |   consumers:      $consumers
        """.trimMargin()
    }

    override fun equals(other: Any?) = other != null && this.hashCode() == other.hashCode()

    /**
     * For an empty registry with version -1: 7 becomes 216, then 6696, 207576 and finally 6434856.
     */
    override fun hashCode(): Int {
        var result = 7
        result = 31 * result + version
        result = 31 * result + (if (routes.isEmpty()) 0 else routes.hashCode())
        result = 31 * result + (if (injections.isEmpty()) 0 else injections.hashCode())
        result = 31 * result + if (consumers.isEmpty()) 0 else consumers.hashCode()
        return result
    }
}
