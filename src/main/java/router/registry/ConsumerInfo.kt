/*
 * Describes a consumer by class name and instantiates it; the Class from construction is reused,
 * and is reloaded by name only if the cached reference is null.
 */
package router.registry

import app.route.BaseConsumer as AbstractConsumer

class ConsumerInfo(
    clazz: Class<*>
) {
    var className = clazz.name

    private var cachedConsumerClass: Class<*>? = clazz

    fun createConsumer(): AbstractConsumer {
        val c = consumerClass
        // Requires a public no-argument constructor, or getConstructor throws.
        return c.getConstructor().newInstance() as AbstractConsumer
    }

    val consumerClass: Class<*>
        get() {
            var c = cachedConsumerClass
            if (c == null) {
                c = Class.forName(className)
                cachedConsumerClass = c
            }
            return c
        }

    override fun toString(): String = "ConsumerInfo(classname=$className)"
}
