/*
 * Returns a fresh RouteRegistry on each getMeta call, holding two consumers and no routes or
 * injections.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import com.daltavia.core.router.apt.consumers.MemberMineModuleGotoBigPictureConsumer
import com.daltavia.core.router.apt.consumers.MemberMineModuleRefreshLocalInfoConsumer
import router.registry.ConsumerInfo
import router.registry.RouteRegistry
import routemodule.RouteModule

@Keep
class MemberApiModule : RouteModule {
    override fun getMeta(): RouteRegistry {
        val registry = RouteRegistry()
        registry.version = -1
        // The consumer classes carry the prefix MemberMineModule rather than this module's name;
        // the registry stores only the class objects, so the prefix has no effect here.
        registry.consumers.add(ConsumerInfo(MemberMineModuleGotoBigPictureConsumer::class.java))
        registry.consumers.add(ConsumerInfo(MemberMineModuleRefreshLocalInfoConsumer::class.java))
        return registry
    }
}
