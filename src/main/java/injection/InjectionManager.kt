package injection

import inject.VariableInjector

/**
 * Fills a routed target's fields from its route through the injection registered for its class.
 */
interface InjectionManager {
    fun init(injector: VariableInjector)

    fun inject(target: Any, clazz: Class<*>?)
}
