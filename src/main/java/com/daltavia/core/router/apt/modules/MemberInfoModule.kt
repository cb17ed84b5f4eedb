/*
 * Registers four member info screens and gives each routed class an injection class, then adds ten
 * consumers. The four paths combine an optional /noclick prefix with an _old or _tt suffix. The
 * routes and injections pair one to one through the class objects, while the consumers are
 * independent of both. Every getMeta call builds everything again from an empty RouteRegistry.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import com.cydanix.member.info.frament.MemberInfoFragment
import com.cydanix.member.info.frament.MemberInfoFragmentInjection
import com.cydanix.member.info.frament.NoClickMemberInfoFragment
import com.cydanix.member.info.frament.NoClickMemberInfoFragmentInjection
import com.cydanix.member.tt.fragment.TtMemberInfoFragment
import com.cydanix.member.tt.fragment.TtMemberInfoFragmentInjection
import com.cydanix.member.tt.fragment.TtNoClickMemberInfoFragment
import com.cydanix.member.tt.fragment.TtNoClickMemberInfoFragmentInjection
import com.daltavia.core.router.apt.consumers.MemberApiModuleCheckShowCanRemoveCpTimeDialogConsumer
import com.daltavia.core.router.apt.consumers.MemberApiModuleFollowConsumer
import com.daltavia.core.router.apt.consumers.MemberApiModuleGotoChatConsumer
import com.daltavia.core.router.apt.consumers.MemberApiModuleGotoLiveRoomConsumer
import com.daltavia.core.router.apt.consumers.MemberApiModuleGotoMemberInfoConsumer
import com.daltavia.core.router.apt.consumers.MemberApiModuleGotoMemberSayHiConsumer
import com.daltavia.core.router.apt.consumers.MemberApiModuleGotoMomentOperationConsumer
import com.daltavia.core.router.apt.consumers.MemberApiModuleGotoSendGiftConsumer
import com.daltavia.core.router.apt.consumers.MemberApiModuleGotoThirdMemberInfoConsumer
import com.daltavia.core.router.apt.consumers.MemberApiModuleShowMemberTitleDialogConsumer
import router.registry.ConsumerInfo
import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry
import routemodule.RouteModule
import component.ComponentType

@Keep
class MemberInfoModule : RouteModule {
    override fun getMeta(): RouteRegistry {
        val registry = RouteRegistry()
        registry.version = -1
        // Each path maps to the class whose package and name match it. "_old" goes to classes in
        // com.cydanix.member.info.frament, "_tt" goes to the Tt classes in
        // com.cydanix.member.tt.fragment, and "/noclick" picks the NoClick variant. For example,
        // "/noclick/member/info_tt" maps to TtNoClickMemberInfoFragment.
        val type = ComponentType.FRAGMENT
        registry.routes
            .put("/member/info_old", RouteInfo("/member/info_old", type, MemberInfoFragment::class.java))
        registry.routes.put("/member/info_tt", RouteInfo("/member/info_tt", type, TtMemberInfoFragment::class.java))
        registry.routes
            .put(
                "/noclick/member/info_old",
                RouteInfo("/noclick/member/info_old", type, NoClickMemberInfoFragment::class.java)
            )
        registry.routes
            .put(
                "/noclick/member/info_tt",
                RouteInfo("/noclick/member/info_tt", type, TtNoClickMemberInfoFragment::class.java)
            )
        // Each key must match its class's package exactly as written in the imports, since it is
        // typed out rather than taken from the class. All four routed classes get an entry.
        registry.injections
            .put(
                "com.cydanix.member.info.frament.MemberInfoFragment",
                InjectionInfo(MemberInfoFragment::class.java, MemberInfoFragmentInjection::class.java)
            )
        registry.injections
            .put(
                "com.cydanix.member.info.frament.NoClickMemberInfoFragment",
                InjectionInfo(NoClickMemberInfoFragment::class.java, NoClickMemberInfoFragmentInjection::class.java)
            )
        registry.injections
            .put(
                "com.cydanix.member.tt.fragment.TtMemberInfoFragment",
                InjectionInfo(TtMemberInfoFragment::class.java, TtMemberInfoFragmentInjection::class.java)
            )
        registry.injections
            .put(
                "com.cydanix.member.tt.fragment.TtNoClickMemberInfoFragment",
                InjectionInfo(TtNoClickMemberInfoFragment::class.java, TtNoClickMemberInfoFragmentInjection::class.java)
            )
        // Ten consumers are added in alphabetical order of class name. Their MemberApiModule
        // prefix differs from this module's name, and nothing here ties them to the four routes
        // above.
        registry.consumers.add(ConsumerInfo(MemberApiModuleCheckShowCanRemoveCpTimeDialogConsumer::class.java))
        registry.consumers.add(ConsumerInfo(MemberApiModuleFollowConsumer::class.java))
        registry.consumers.add(ConsumerInfo(MemberApiModuleGotoChatConsumer::class.java))
        registry.consumers.add(ConsumerInfo(MemberApiModuleGotoLiveRoomConsumer::class.java))
        registry.consumers.add(ConsumerInfo(MemberApiModuleGotoMemberInfoConsumer::class.java))
        registry.consumers.add(ConsumerInfo(MemberApiModuleGotoMemberSayHiConsumer::class.java))
        registry.consumers.add(ConsumerInfo(MemberApiModuleGotoMomentOperationConsumer::class.java))
        registry.consumers.add(ConsumerInfo(MemberApiModuleGotoSendGiftConsumer::class.java))
        registry.consumers.add(ConsumerInfo(MemberApiModuleGotoThirdMemberInfoConsumer::class.java))
        registry.consumers.add(ConsumerInfo(MemberApiModuleShowMemberTitleDialogConsumer::class.java))
        // The returned registry is new on every call, so the caller can change it without
        // affecting later calls.
        return registry
    }
}
