/*
 * Registers the shared media crop and preview screens as fragment routes with their injection
 * classes, plus one consumer for starting fragments. Each read of meta returns a new registry
 * built through apply, so the three kinds of entry are always produced together.
 */
package com.daltavia.core.router.apt.modules

import component.ComponentType

import androidx.annotation.Keep

import com.daltavia.core.router.apt.consumers.FragmentLauncherStartFragmentConsumer
import com.daltavia.core.uikit.component.UiKitMediaCropFragment
import com.daltavia.core.uikit.component.UiKitMediaCropFragmentInjection
import com.daltavia.core.uikit.component.UiKitMediaPreviewFragment
import com.daltavia.core.uikit.component.UiKitMediaPreviewFragmentInjection

import router.registry.ConsumerInfo
import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry

import app.router2.RouterModule

@Keep
class UikitModule : RouterModule {
    override val meta: RouteRegistry
        get() = RouteRegistry().apply {
            version = -1

            // /media/crop and /media/preview are the paths callers use, and each key must stay the
            // same string as its RouteInfo path.
            routes["/media/crop"] = RouteInfo(
                path = "/media/crop",
                type = ComponentType.FRAGMENT,
                componentClazz = UiKitMediaCropFragment::class.java
            )

            routes["/media/preview"] = RouteInfo(
                path = "/media/preview",
                type = ComponentType.FRAGMENT,
                componentClazz = UiKitMediaPreviewFragment::class.java
            )

            injections["com.daltavia.core.uikit.component.UiKitMediaCropFragment"] = InjectionInfo(
                targetClass = UiKitMediaCropFragment::class.java,
                injectionClass = UiKitMediaCropFragmentInjection::class.java
            )

            injections["com.daltavia.core.uikit.component.UiKitMediaPreviewFragment"] = InjectionInfo(
                targetClass = UiKitMediaPreviewFragment::class.java,
                injectionClass = UiKitMediaPreviewFragmentInjection::class.java
            )

            // The consumer class is listed by type only, and this module holds no other consumer.
            consumers.add(ConsumerInfo(FragmentLauncherStartFragmentConsumer::class.java))
        }
}
