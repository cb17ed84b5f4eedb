/*
 * Holds the scope and instance registries, a logger and the set of loaded DispatchConfig modules,
 * and routes every lookup through the registry's root scope. loadModules records the configs in
 * the set and hands them to the scope registry. unloadModules undoes this by disabling each
 * recorded config, emptying the set, closing the registry and clearing instances.
 */
package app.core

import app.log.ConsoleLogger
import app.log.LogLevel
import app.log.Logger
import app.scope.InstanceScope
import app.scope.ParametersHolder
import app.scope.Qualifier
import app.scope.Scope
import app.scope.ScopeRegistry
import kotlin.reflect.KClass
import router.dispatch.DispatchConfig

class Container() {
    val scopeRegistry = ScopeRegistry(koin = this)
    val instanceRegistry = InstanceScope(this)
    var logger: Logger = ConsoleLogger()
    val modules = HashSet<DispatchConfig>()

    /**
     * Custom getter, so each read asks the registry again instead of keeping a scope.
     */
    val rootScope : Scope get() = scopeRegistry.rootScope()

    fun unloadModules(){
        // Configs are disabled before clear(), since afterwards the container has no handle left
        // to reach them.
        modules.forEach { it.enabled = false }
        modules.clear()
        scopeRegistry.close()
        instanceRegistry.clearInstances()
    }

    fun loadModules(modules: List<DispatchConfig>, createAtStart :Boolean = false) {
        this.modules.addAll(modules)
        scopeRegistry.loadModules(modules)
        when {
            createAtStart ->  closeRootScope()
        }
    }

    fun  closeRootScope()
    {
        scopeRegistry.rootScope().close()
    }
    fun getScope(scopeId: String): Scope {
        return scopeRegistry.getScope(scopeId)
    }
    fun <T> resolve(
        clazz: KClass<*>,
        qualifier: Qualifier? = null,
        parameters: Function0<ParametersHolder>? = null
    ): T {
        // Always looks up in the root scope, even after other scopes were created through
        // createScope.
        return scopeRegistry.rootScope().get(clazz, qualifier, parameters)
    }

    fun createScope(scopeId: String, qualifier: Qualifier, source: Any? = null): Scope {
        if (logger.isLevelEnabled(LogLevel.DEBUG)) logger.debug("!- create scope - id:'$scopeId' q:$qualifier")
        return scopeRegistry.createScope(scopeId, qualifier, source)
    }
}
