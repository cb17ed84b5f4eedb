package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import com.daltavia.core.router.apt.consumers.AlteNiaModuleCreateAlteNiaConsumer
import router.registry.ConsumerInfo
import router.registry.RouteRegistry
import routemodule.DialogDismissListener

/**
 * Keep preserves this class under shrinking because it is found only by name.
 */
@Keep
class MemberAlteNiaModule : DialogDismissListener {
    override fun getMeta(): RouteRegistry {
        val registry = RouteRegistry()
        registry.setVersion(-1)
        // This module registers only this consumer, with no routes or injections.
        registry.getConsumers().add(ConsumerInfo(AlteNiaModuleCreateAlteNiaConsumer::class.java))
        return registry
    }
}
