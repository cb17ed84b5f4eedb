/*
 * Maps "/login/captcha/tourist" to TouristPhoneLoginFragment and pairs that fragment with
 * TouristPhoneLoginFragmentInjection, returning both in a fresh RouteRegistry.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import cn.com.elradex.login.api.mvp.view.tourist.TouristPhoneLoginFragment
import cn.com.elradex.login.api.mvp.view.tourist.TouristPhoneLoginFragmentInjection
import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry
import routemodule.RouteModule
import component.ComponentType

@Keep
class LoginApiModule : RouteModule {
    override fun getMeta(): RouteRegistry {
        val registry = RouteRegistry()
        registry.version = -1
        registry.routes
            .put(
                "/login/captcha/tourist",
                RouteInfo("/login/captcha/tourist", ComponentType.FRAGMENT, TouristPhoneLoginFragment::class.java)
            )
        // The key is the fragment's package and class name as plain text, under cn.com.elradex
        // rather than com.daltavia, and it must be updated by hand if the class moves.
        registry.injections
            .put(
                "cn.com.elradex.login.api.mvp.view.tourist.TouristPhoneLoginFragment",
                InjectionInfo(TouristPhoneLoginFragment::class.java, TouristPhoneLoginFragmentInjection::class.java)
            )
        return registry
    }
}
