/*
 * Puts two paths under /member into routes and one consumer into consumers, with no injections, so
 * neither MineAvatarEditDialog nor MemberEditFragment gets an injection entry from here.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import com.cydanix.member.edit.dialog.MineAvatarEditDialog
import com.cydanix.member.edit.fragment.MemberEditFragment
import com.daltavia.core.router.apt.consumers.MemberEditModuleShowBottomAlbumConsumer
import router.registry.ConsumerInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry
import routemodule.RouteModule
import component.ComponentType

@Keep
class MemberEditModule : RouteModule {
    override fun getMeta(): RouteRegistry {
        val registry = RouteRegistry()
        registry.version = -1
        // Both routes use FRAGMENT, including the dialog class; "/member/avatar/edit" and
        // "/member/edit" are two separate keys.
        val type = ComponentType.FRAGMENT
        registry.routes
            .put("/member/avatar/edit", RouteInfo("/member/avatar/edit", type, MineAvatarEditDialog::class.java))
        registry.routes.put("/member/edit", RouteInfo("/member/edit", type, MemberEditFragment::class.java))
        registry.consumers.add(ConsumerInfo(MemberEditModuleShowBottomAlbumConsumer::class.java))
        return registry
    }
}
