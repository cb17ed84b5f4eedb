/*
 * Builds a registry with no routes or injections, only one consumer class, and builds it anew on
 * every read of meta.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep

import com.daltavia.core.router.apt.consumers.PayModulePayCreateConsumer

import router.registry.ConsumerInfo
import router.registry.RouteRegistry

import app.router2.RouterModule

@Keep
class PayModule : RouterModule {
    override val meta: RouteRegistry
        get() {
            return RouteRegistry().apply {
                version = -1
                consumers.add(ConsumerInfo(PayModulePayCreateConsumer::class.java))
            }
        }
}
