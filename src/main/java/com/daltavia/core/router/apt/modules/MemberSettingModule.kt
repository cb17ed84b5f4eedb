/*
 * Builds the member-setting routing table. getMeta creates a new RouteRegistry and fills three of
 * its collections: path strings mapped to the screen classes they open, one fragment paired with
 * its injection class, and four consumer classes. Each call constructs and returns a fresh
 * registry, so nothing carries over between calls.
 */
package com.daltavia.core.router.apt.modules

import component.ComponentType
import androidx.annotation.Keep
import com.cydanix.member.setting.dialog.MemberShareDialog
import com.cydanix.member.setting.fragment.DevBrowserFragment
import com.cydanix.member.setting.fragment.MemberSettingFragment
import com.cydanix.member.setting.fragment.greet.GreetSettingFragment
import com.cydanix.member.setting.fragment.teen.TeenModelCurfewLimitFragment
import com.cydanix.member.setting.fragment.teen.TeenModelFortyLimitFragment
import com.cydanix.member.setting.fragment.teen.TeenModelPasswordFragment
import com.cydanix.member.setting.fragment.teen.TeenModelPasswordFragmentInjection
import com.cydanix.member.setting.test.TestDomainActivity
import com.cydanix.member.setting.tourist.TouristMemberSettingFragment
import com.daltavia.core.router.apt.consumers.MemberSettingModuleGotoFeedbackPageConsumer
import com.daltavia.core.router.apt.consumers.MemberSettingModuleGotoGiveCommentsConsumer
import com.daltavia.core.router.apt.consumers.MemberSettingModuleGotoOnlineCustomerConsumer
import com.daltavia.core.router.apt.consumers.MemberSettingModuleShowYoungRemindDialogConsumer
import router.registry.ConsumerInfo
import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry
import routemodule.RouteModule

/**
 * Keep tells the code shrinker to retain this class and its name. No code in this document
 * constructs it or refers to it.
 */
@Keep
class MemberSettingModule : RouteModule {
    /**
     * apply runs the block on the new registry and returns that same registry. Each call therefore
     * yields a separately filled instance, not a cached one.
     */
    override fun getMeta() = RouteRegistry().apply {
        version = -1
        // This is the only ACTIVITY entry here; every other route in this module is a FRAGMENT.
        // Each map key repeats the path given to RouteInfo, so change both together.
        routes["/TestActivity"] = RouteInfo("/TestActivity", ComponentType.ACTIVITY, TestDomainActivity::class.java)
        routes["/dev/browser"] = RouteInfo("/dev/browser", ComponentType.FRAGMENT, DevBrowserFragment::class.java)
        routes["/member/greet_setting"] = RouteInfo("/member/greet_setting", ComponentType.FRAGMENT, GreetSettingFragment::class.java)
        routes["/member/setting"] = RouteInfo("/member/setting", ComponentType.FRAGMENT, MemberSettingFragment::class.java)
        routes["/member/setting/teen/curfew"] = RouteInfo("/member/setting/teen/curfew", ComponentType.FRAGMENT, TeenModelCurfewLimitFragment::class.java)
        routes["/member/setting/teen/forty"] = RouteInfo("/member/setting/teen/forty", ComponentType.FRAGMENT, TeenModelFortyLimitFragment::class.java)
        routes["/member/setting/teen/password"] = RouteInfo("/member/setting/teen/password", ComponentType.FRAGMENT, TeenModelPasswordFragment::class.java)
        // MemberShareDialog is registered with the FRAGMENT type, like the plain fragments around
        // it.
        routes["/members/invite/share"] = RouteInfo("/members/invite/share", ComponentType.FRAGMENT, MemberShareDialog::class.java)
        routes["/tourist/member/setting"] = RouteInfo("/tourist/member/setting", ComponentType.FRAGMENT, TouristMemberSettingFragment::class.java)
        // The key is TeenModelPasswordFragment's fully qualified name written as a string literal,
        // so a rename or package move needs this key updated by hand. Of the nine routes, only
        // this fragment has an injection entry.
        injections["com.cydanix.member.setting.fragment.teen.TeenModelPasswordFragment"] = InjectionInfo(TeenModelPasswordFragment::class.java, TeenModelPasswordFragmentInjection::class.java)
        // Consumers are registered by class alone, with no path key.
        consumers.add(ConsumerInfo(MemberSettingModuleGotoFeedbackPageConsumer::class.java))
        consumers.add(ConsumerInfo(MemberSettingModuleGotoGiveCommentsConsumer::class.java))
        consumers.add(ConsumerInfo(MemberSettingModuleGotoOnlineCustomerConsumer::class.java))
        consumers.add(ConsumerInfo(MemberSettingModuleShowYoungRemindDialogConsumer::class.java))
    }
}
