/*
 * Router module that describes the masked-ball feature: two fragment routes mapped to their
 * classes, one injection class for LiveMaskFragment, and a list of consumers. getMeta builds a new
 * ModuleMeta on each call and fills its routes, injections and consumers collections in place
 * through apply.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep

import cn.com.cydanix.feature.maskedball.maskedball_api.LiveMaskFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.LiveMaskFragmentInjection
import cn.com.cydanix.feature.maskedball.maskedball_api.list.fragment.LiveGroupRootFragment

import com.daltavia.core.router.apt.consumers.MaskRouteGetMaskListRootFragmentConsumer

import component.ComponentType as RouteType
import router.registry.ConsumerInfo as ConsumerMeta
import router.registry.InjectionInfo as InjectionMeta
import router.registry.RouteRegistry as ModuleMeta
import router.registry.RouteInfo as RouteMeta
import routemodule.RouteModule

@Keep
class MaskedballApiModule : RouteModule {
  override fun getMeta(): ModuleMeta {
    return ModuleMeta().apply {
      // This module registers with version -1, as the other modules do.
      version = -1
      // Each route is keyed by the same string as its path field, so a lookup by path finds its
      // RouteMeta.
      routes.apply {
        put(
          "/mask/listRootFragment",
          RouteMeta(
            path = "/mask/listRootFragment",
            type = RouteType.FRAGMENT,
            componentClazz = LiveGroupRootFragment::class.java,
          )
        )
        put(
          "/maskedball/live_mask_room",
          RouteMeta(
            path = "/maskedball/live_mask_room",
            type = RouteType.FRAGMENT,
            componentClazz = LiveMaskFragment::class.java,
          )
        )
      }
      injections.apply {
          // The key is the fully qualified name of LiveMaskFragment, matching targetClass, so the
          // injection can be found by the fragment's class name.
          put(
            "cn.com.cydanix.feature.maskedball.maskedball_api.LiveMaskFragment",
            InjectionMeta(
              targetClass = LiveMaskFragment::class.java,
              injectionClass = LiveMaskFragmentInjection::class.java
            )
          )
        }
      consumers.apply {
        add(
          ConsumerMeta(
            MaskRouteGetMaskListRootFragmentConsumer::class.java
          )
        )
        add(
          ConsumerMeta(
            MaskRouteGetMaskListRootFragmentConsumer::class.java
          )
        )
      }
    }
  }
}
