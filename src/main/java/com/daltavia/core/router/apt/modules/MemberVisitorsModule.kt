/*
 * Registers the recent-visitors screen. getMeta returns a fresh RouteRegistry with one fragment
 * route at /member/visitors and the matching injection entry for that fragment.
 */
package com.daltavia.core.router.apt.modules

import component.ComponentType
import androidx.annotation.Keep
import com.cydanix.member.visitors.fragment.RecentVisitorsFragment
import com.cydanix.member.visitors.fragment.RecentVisitorsFragmentInjection
import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry
import routemodule.RouteModule

@Keep
class MemberVisitorsModule : RouteModule {
    override fun getMeta() = RouteRegistry().apply {
        version = -1
        routes["/member/visitors"] = RouteInfo("/member/visitors", ComponentType.FRAGMENT, RecentVisitorsFragment::class.java)
        // The key is the fragment's fully qualified name written as a literal, so a rename or
        // package move must update it by hand.
        injections["com.cydanix.member.visitors.fragment.RecentVisitorsFragment"] = InjectionInfo(RecentVisitorsFragment::class.java, RecentVisitorsFragmentInjection::class.java)
    }
}
