package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep

import cn.com.cydanix.feature.maskedball.maskedball_api.LiveMaskFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.LiveMaskFragmentInjection
import cn.com.cydanix.feature.maskedball.maskedball_api.list.fragment.LiveGroupRootFragment

import com.daltavia.core.router.apt.consumers.MaskRouteGetMaskListRootFragmentConsumer

import app.lib.core.router.type.RouteType
import app.lib.core.router.module.meta.ConsumerMeta
import app.lib.core.router.module.meta.InjectionMeta
import app.lib.core.router.module.meta.ModuleMeta
import app.lib.core.router.module.meta.RouteMeta
import app.lib.core.router.module.contract.RouteModule

@Keep
class MaskedballApiModule : RouteModule {
  override fun getMeta(): ModuleMeta {
    return ModuleMeta().apply {
      // The priority of -1 is kept as given; how it orders modules is decided by the router.
      priority = -1
      routes.apply {
        // The map key and routeName must match, since lookups use the key.
        put(
          "/mask/listRootFragment",
          RouteMeta(
            routeName = "/mask/listRootFragment",
            routeType = RouteType.FRAGMENT,
            routeClass = LiveGroupRootFragment::class.java,
          )
        )
        put(
          "/maskedball/live_mask_room",
          RouteMeta(
            routeName = "/maskedball/live_mask_room",
            routeType = RouteType.FRAGMENT,
            routeClass = LiveMaskFragment::class.java,
          )
        )
      }
      injections.apply {
          // The key is the fully qualified name of the target class, so it must change if
          // LiveMaskFragment moves or is renamed.
          put(
            "cn.com.cydanix.feature.maskedball.maskedball_api.LiveMaskFragment",
            InjectionMeta(
              targetType = LiveMaskFragment::class.java,
              injectorType = LiveMaskFragmentInjection::class.java
            )
          )
        }
      consumers.apply {
        add(
          ConsumerMeta(
            MaskRouteGetMaskListRootFragmentConsumer::class.java
          )
        )
        // The same consumer class is added a second time, so the list holds two entries for it.
        add(
          ConsumerMeta(
            MaskRouteGetMaskListRootFragmentConsumer::class.java
          )
        )
      }
    }
  }
}
