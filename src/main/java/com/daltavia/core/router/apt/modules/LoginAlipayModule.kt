/*
 * Contributes only a consumer: getMeta returns a new registry with version -1 whose consumers hold
 * AlipayLoginModuleBindAlipayConsumer, with no routes or injections.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import com.daltavia.core.router.apt.consumers.AlipayLoginModuleBindAlipayConsumer
import router.registry.ConsumerInfo
import router.registry.RouteRegistry
import routemodule.RouteModule

@Keep
class LoginAlipayModule : RouteModule {
    override fun getMeta(): RouteRegistry {
        val registry = RouteRegistry()
        registry.version = -1
        registry.consumers.add(ConsumerInfo(AlipayLoginModuleBindAlipayConsumer::class.java))
        return registry
    }
}
