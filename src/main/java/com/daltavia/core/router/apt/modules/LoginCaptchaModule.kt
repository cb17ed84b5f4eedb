package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import cn.com.elradex.login.captcha.mvp.view.TouristPhoneLoginFragment
import cn.com.elradex.login.captcha.mvp.view.TouristPhoneLoginFragmentInjection
import com.app.core.router.module.api.RouterModule
import com.app.core.router.module.meta.InjectionInfo
import com.app.core.router.module.meta.ModuleMeta
import com.app.core.router.module.meta.RouteInfo
import com.app.core.router.route.RouteType

/**
 * GENERATE BY apt auto generator.
 */
@Keep
public class LoginCaptchaModule : RouterModule {
  /**
   * The getter builds a new ModuleMeta on each read and registers a single tourist login fragment.
   */
  public override val meta: ModuleMeta
    get() {
      val meta = ModuleMeta()
      meta.priority =  -1
      meta.routes.put("/login/captcha/tourist", RouteInfo("/login/captcha/tourist", RouteType.FRAGMENT, TouristPhoneLoginFragment::class.java))
      // The injection key is the fragment's fully qualified name and must stay in step with the
      // class above.
      meta.injections.put("cn.com.elradex.login.captcha.mvp.view.TouristPhoneLoginFragment", InjectionInfo(TouristPhoneLoginFragment::class.java, TouristPhoneLoginFragmentInjection::class.java))
      return meta
    }
}
