/*
 * Registers one fragment route, /rank/list/cp/intimacy, with no injections or consumers. Each read
 * of meta returns a new registry holding just that entry.
 */
package com.daltavia.core.router.apt.modules

import component.ComponentType

import androidx.annotation.Keep

import com.fennevik.rank_list.fragment.CpRankListFragment

import router.registry.RouteInfo
import router.registry.RouteRegistry

import app.router2.RouterModule

@Keep
class RankListModule : RouterModule {
    override val meta: RouteRegistry
        get() = RouteRegistry().apply {
            version = -1

            routes["/rank/list/cp/intimacy"] = RouteInfo(
                path = "/rank/list/cp/intimacy",
                type = ComponentType.FRAGMENT,
                componentClazz = CpRankListFragment::class.java
            )
        }
}
