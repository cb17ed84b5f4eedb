package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import com.app.core.router.module.api.RouterModule
import com.app.core.router.module.meta.ConsumerInfo
import com.app.core.router.module.meta.ModuleMeta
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
   * The getter builds a new ModuleMeta on each read. This module has consumers only, with no
   * routes or injections.
   */
  public override val meta: ModuleMeta
    get() {
      val meta = ModuleMeta()
      // This module registers with priority -1.
      meta.priority =  -1
      // Each consumer class sets its own path, so a new widget route needs its own consumer class
      // added here.
      meta.consumers.add(ConsumerInfo(WidgetModuleSensorWidgetInstallConsumer::class.java))
      meta.consumers.add(ConsumerInfo(WidgetModuleShowWidgetUpdateGuideDialogConsumer::class.java))
      meta.consumers.add(ConsumerInfo(WidgetModuleShowWidgetUpdateGuideDialogNowConsumer::class.java))
      meta.consumers.add(ConsumerInfo(WidgetModuleUpdateAppWidgetConsumer::class.java))
      return meta
    }
}
