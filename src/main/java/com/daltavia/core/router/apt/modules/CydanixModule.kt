/*
 * Describes one router module as a RouteRegistry holding three path routes, two injection pairs
 * and seven consumer classes. The meta getter has no backing field, so each read builds and fills
 * a fresh registry through apply, and callers never share one cached instance. Routes are keyed by
 * path, injections by the fully qualified name of the target class, and consumers are listed by
 * class alone.
 */
package com.daltavia.core.router.apt.modules

import component.ComponentType

import androidx.annotation.Keep

import com.cydanix.MainActivity
import com.cydanix.home.MainFragment
import com.cydanix.home.MainFragmentInjection
import com.cydanix.tourist.home.TouristMainFragment
import com.cydanix.tourist.home.TouristMainFragmentInjection
import com.daltavia.core.router.apt.consumers.AppRouteNavigateConsumer
import com.daltavia.core.router.apt.consumers.MainModuleAddApmTagConsumer
import com.daltavia.core.router.apt.consumers.MainModuleChangeMainTabConsumer
import com.daltavia.core.router.apt.consumers.MainModuleCheckShowBigDialogConsumer
import com.daltavia.core.router.apt.consumers.MainModuleGetCurrentTabIndexConsumer
import com.daltavia.core.router.apt.consumers.MainModuleGotoFeedbackPageIgnoreAppealConsumer
import com.daltavia.core.router.apt.consumers.MainModuleResetIgnoreAppealFlagConsumer

import router.registry.ConsumerInfo
import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry

import app.router2.RouterModule

@Keep
class CydanixModule : RouterModule {
    override val meta: RouteRegistry
        get() {
            return RouteRegistry().apply {
                version = -1
                // Only the root path maps to an activity; the other two routes map to fragments.
                // Each key repeats the path given to RouteInfo, so changing a path means editing
                // both strings.
                routes["/"] = RouteInfo(path = "/", type = ComponentType.ACTIVITY, componentClazz = MainActivity::class.java)
                routes["/home"] = RouteInfo(path = "/home", type = ComponentType.FRAGMENT, componentClazz = MainFragment::class.java)
                routes["/tourist/home"] = RouteInfo(path = "/tourist/home", type = ComponentType.FRAGMENT, componentClazz = TouristMainFragment::class.java)
                // Injection keys are string literals equal to the target class's qualified name.
                // The compiler does not catch moving or renaming the class here, so the key must
                // be edited by hand.
                injections["com.cydanix.home.MainFragment"] = InjectionInfo(
                    targetClass = MainFragment::class.java,
                    injectionClass = MainFragmentInjection::class.java
                )
                injections["com.cydanix.tourist.home.TouristMainFragment"] = InjectionInfo(
                    targetClass = TouristMainFragment::class.java,
                    injectionClass = TouristMainFragmentInjection::class.java
                )
                consumers.add(ConsumerInfo(AppRouteNavigateConsumer::class.java))
                consumers.add(ConsumerInfo(MainModuleAddApmTagConsumer::class.java))
                consumers.add(ConsumerInfo(MainModuleChangeMainTabConsumer::class.java))
                consumers.add(ConsumerInfo(MainModuleCheckShowBigDialogConsumer::class.java))
                consumers.add(ConsumerInfo(MainModuleGetCurrentTabIndexConsumer::class.java))
                consumers.add(ConsumerInfo(MainModuleGotoFeedbackPageIgnoreAppealConsumer::class.java))
                consumers.add(ConsumerInfo(MainModuleResetIgnoreAppealFlagConsumer::class.java))
            }
        }
}
