/*
 * Each getMeta call builds a fresh RouteRegistry that ties "/auth/start" to
 * AuthEntryPointFragment. It pairs that fragment with AuthEntryPointFragmentInjection and lists
 * four auth consumers by class. Nothing is cached, so every call yields a new registry.
 */
package com.daltavia.core.router.apt.modules

import component.ComponentType
import androidx.annotation.Keep
import com.daltavia.core.router.apt.consumers.AuthModuleAuthOnlyForGameConsumer
import com.daltavia.core.router.apt.consumers.AuthRouteShowAuthDialogConsumer
import com.daltavia.core.router.apt.consumers.AuthRouteShowAuthDialogNewConsumer
import com.daltavia.core.router.apt.consumers.CTIDAuthRouteStartCTIDAuthConsumer
import com.daltavia.feature.auth.ui.AuthEntryPointFragment
import com.daltavia.feature.auth.ui.AuthEntryPointFragmentInjection
import routemodule.RouteModule
import router.registry.ConsumerInfo
import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry

@Keep
class AuthApiModule : RouteModule {
    override fun getMeta() = RouteRegistry().apply {
        version = -1
        // The map key repeats the path passed to RouteInfo, so when renaming the route, change
        // both strings together.
        routes["/auth/start"] = RouteInfo(
            "/auth/start",
            ComponentType.FRAGMENT,
            AuthEntryPointFragment::class.java
        )
        // The injection key is the fragment's fully qualified name written as a literal. It will
        // not follow a class rename or package move and must be edited by hand.
        injections["com.daltavia.feature.auth.ui.AuthEntryPointFragment"] = InjectionInfo(
            AuthEntryPointFragment::class.java,
            AuthEntryPointFragmentInjection::class.java
        )
        
        // Only consumer classes are recorded here: ConsumerInfo receives the Class object, not an
        // instance.
        consumers.add(ConsumerInfo(AuthModuleAuthOnlyForGameConsumer::class.java))
        consumers.add(ConsumerInfo(AuthRouteShowAuthDialogConsumer::class.java))
        consumers.add(ConsumerInfo(AuthRouteShowAuthDialogNewConsumer::class.java))
        consumers.add(ConsumerInfo(CTIDAuthRouteStartCTIDAuthConsumer::class.java))
    }
}
