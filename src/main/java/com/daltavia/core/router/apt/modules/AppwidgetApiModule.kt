package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import routemodule.RouteModule as RouterModule
import router.registry.ConsumerInfo
import router.registry.RouteRegistry as ModuleMeta
import com.daltavia.core.router.apt.consumers.WidgetModuleSensorWidgetInstallConsumer
import com.daltavia.core.router.apt.consumers.WidgetModuleShowWidgetUpdateGuideDialogConsumer
import com.daltavia.core.router.apt.consumers.WidgetModuleShowWidgetUpdateGuideDialogNowConsumer
import com.daltavia.core.router.apt.consumers.WidgetModuleUpdateAppWidgetConsumer

/**
 * GENERATE BY apt auto generator.
 */
@Keep
public class AppwidgetApiModule : RouterModule {
  /**
   * Builds a new ModuleMeta on each call. This module has consumers only, with no
   * routes or injections.
   */
  public override fun getMeta(): ModuleMeta {
      val meta = ModuleMeta()
      // This module registers with version -1, as the other modules do.
      meta.version =  -1
      // Each consumer class sets its own path, so a new widget route needs its own consumer class
      // added here.
      meta.consumers.add(ConsumerInfo(WidgetModuleSensorWidgetInstallConsumer::class.java))
      meta.consumers.add(ConsumerInfo(WidgetModuleShowWidgetUpdateGuideDialogConsumer::class.java))
      meta.consumers.add(ConsumerInfo(WidgetModuleShowWidgetUpdateGuideDialogNowConsumer::class.java))
      meta.consumers.add(ConsumerInfo(WidgetModuleUpdateAppWidgetConsumer::class.java))
      return meta
    }
}
