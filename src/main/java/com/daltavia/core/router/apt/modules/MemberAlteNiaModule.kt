/*
 * Builds a registry with one consumer, AlteNiaModuleCreateAlteNiaConsumer, and nothing in routes
 * or injections; version is set to -1 as in the other modules.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import com.daltavia.core.router.apt.consumers.AlteNiaModuleCreateAlteNiaConsumer
import router.registry.ConsumerInfo
import router.registry.RouteRegistry
import routemodule.RouteModule

@Keep
class MemberAlteNiaModule : RouteModule {
    override fun getMeta(): RouteRegistry {
        val registry = RouteRegistry()
        registry.version = -1
        registry.consumers.add(ConsumerInfo(AlteNiaModuleCreateAlteNiaConsumer::class.java))
        return registry
    }
}
