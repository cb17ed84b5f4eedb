package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import cn.com.elradex.login.api.mvp.view.tourist.TouristPhoneLoginFragment
import cn.com.elradex.login.api.mvp.view.tourist.TouristPhoneLoginFragmentInjection
import routemodule.RouteModule as RouterModule
import router.registry.InjectionInfo
import router.registry.RouteRegistry as ModuleMeta
import router.registry.RouteInfo
import component.ComponentType as RouteType

/**
 * GENERATE BY apt auto generator.
 */
@Keep
public class LoginCaptchaModule : RouterModule {
  /**
   * Builds a new ModuleMeta on each call and registers a single tourist login fragment.
   */
  public override fun getMeta(): ModuleMeta {
      val meta = ModuleMeta()
      // This module registers with version -1, as the other modules do.
      meta.version =  -1
      meta.routes.put("/login/captcha/tourist", RouteInfo("/login/captcha/tourist", RouteType.FRAGMENT, TouristPhoneLoginFragment::class.java))
      // The injection key is the fragment's fully qualified name and must stay in step with the
      // class above.
      meta.injections.put("cn.com.elradex.login.api.mvp.view.tourist.TouristPhoneLoginFragment", InjectionInfo(TouristPhoneLoginFragment::class.java, TouristPhoneLoginFragmentInjection::class.java))
      return meta
    }
}
