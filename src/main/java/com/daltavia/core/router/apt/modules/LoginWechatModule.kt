/*
 * Returns a new registry holding three consumer classes and no routes or injections, so it adds
 * handlers without any screen path.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import com.daltavia.core.router.apt.consumers.WechatLoginModuleBindWechatConsumer
import com.daltavia.core.router.apt.consumers.WechatLoginModuleConfirmWechatPayConsumer
import com.daltavia.core.router.apt.consumers.WechatLoginModuleWxLoginConsumer
import router.registry.ConsumerInfo
import router.registry.RouteRegistry
import routemodule.RouteModule

@Keep
class LoginWechatModule : RouteModule {
    override fun getMeta(): RouteRegistry {
        val registry = RouteRegistry()
        registry.version = -1
        // The consumers are added in alphabetical order of class name: Bind, Confirm, then
        // WxLogin. Each ConsumerInfo wraps only a class object.
        registry.consumers.add(ConsumerInfo(WechatLoginModuleBindWechatConsumer::class.java))
        registry.consumers.add(ConsumerInfo(WechatLoginModuleConfirmWechatPayConsumer::class.java))
        registry.consumers.add(ConsumerInfo(WechatLoginModuleWxLoginConsumer::class.java))
        return registry
    }
}
