/*
 * Registers four paths under /account, gives two of the routed classes injection classes, and adds
 * one consumer. ChangePhoneFragment and PhoneAuthWxFragment get injection entries, while
 * BindPhoneFragment and ValidOldPhoneFragment are routed without one. Each getMeta call builds all
 * of this again in a new RouteRegistry.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import com.cydanix.feature.member.delete.bindphone.BindPhoneFragment
import com.cydanix.feature.member.delete.bindphone.ChangePhoneFragment
import com.cydanix.feature.member.delete.bindphone.ChangePhoneFragmentInjection
import com.cydanix.feature.member.delete.bindphone.ValidOldPhoneFragment
import com.cydanix.feature.member.delete.bindwx.PhoneAuthWxFragment
import com.cydanix.feature.member.delete.bindwx.PhoneAuthWxFragmentInjection
import com.daltavia.core.router.apt.consumers.AuDitStausUtilsGotoPhoneAuthenticationConsumer
import router.registry.ConsumerInfo
import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry
import routemodule.RouteModule
import component.ComponentType

@Keep
class MemberDeleteModule : RouteModule {
    override fun getMeta(): RouteRegistry {
        val registry = RouteRegistry()
        registry.version = -1
        // This type is shared by all four routes below. Each path is written twice and both copies
        // must stay equal, as "/account/valid/old_phone" does for ValidOldPhoneFragment.
        val type = ComponentType.FRAGMENT
        registry.routes
            .put("/account/phone/bind", RouteInfo("/account/phone/bind", type, BindPhoneFragment::class.java))
        registry.routes
            .put("/account/phone/change", RouteInfo("/account/phone/change", type, ChangePhoneFragment::class.java))
        registry.routes
            .put(
                "/account/valid/old_phone",
                RouteInfo("/account/valid/old_phone", type, ValidOldPhoneFragment::class.java)
            )
        registry.routes
            .put("/account/wx/bind_auth", RouteInfo("/account/wx/bind_auth", type, PhoneAuthWxFragment::class.java))
        // Keys are full class names spelled out as text. Giving BindPhoneFragment or
        // ValidOldPhoneFragment an injection would need a new key built the same way.
        registry.injections
            .put(
                "com.cydanix.feature.member.delete.bindphone.ChangePhoneFragment",
                InjectionInfo(ChangePhoneFragment::class.java, ChangePhoneFragmentInjection::class.java)
            )
        registry.injections
            .put(
                "com.cydanix.feature.member.delete.bindwx.PhoneAuthWxFragment",
                InjectionInfo(PhoneAuthWxFragment::class.java, PhoneAuthWxFragmentInjection::class.java)
            )
        // This is the only consumer; as elsewhere, it is wrapped with its class object and no
        // path.
        registry.consumers.add(ConsumerInfo(AuDitStausUtilsGotoPhoneAuthenticationConsumer::class.java))
        return registry
    }
}
