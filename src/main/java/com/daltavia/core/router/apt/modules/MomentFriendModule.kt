/*
 * Builds the routing table for the close-friend and friend-recommendation screens. getMeta returns
 * a new RouteRegistry with five fragment routes under /moment, injection entries for two of those
 * fragments keyed by their class names, and one consumer class. Routes, injections and consumers
 * are filled independently, so a screen can be routed without having an injection entry.
 */
package com.daltavia.core.router.apt.modules

import component.ComponentType
import androidx.annotation.Keep
import com.daltavia.core.router.apt.consumers.MomentFriendModuleShareAddFriendConsumer
import com.daltavia.feature.moment.friend.ui.fragment.FragmentCloseFriendInvite
import com.daltavia.feature.moment.friend.ui.fragment.FragmentCloseFriendInviteInjection
import com.daltavia.feature.moment.friend.ui.fragment.FragmentCloseFriendList
import com.daltavia.feature.moment.friend.ui.fragment.NewFriendApplyFragment
import com.daltavia.feature.moment.friend.ui.fragment.NewFriendApplyFragmentInjection
import com.daltavia.feature.moment.friend.ui.fragment.RecommendBeFriendCardListFragment
import com.daltavia.feature.moment.friend.ui.fragment.SystemDailyRecommendCloseFriendFragment
import router.registry.ConsumerInfo
import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry
import routemodule.RouteModule

/**
 * Keep retains this class and its name through shrinking.
 */
@Keep
class MomentFriendModule : RouteModule {
    override fun getMeta() = RouteRegistry().apply {
        version = -1
        // Only FragmentCloseFriendInvite and NewFriendApplyFragment get injection entries below;
        // the other three routed fragments have none.
        routes["/moment/close_friend/invite"] = RouteInfo("/moment/close_friend/invite", ComponentType.FRAGMENT, FragmentCloseFriendInvite::class.java)
        routes["/moment/close_friend/list"] = RouteInfo("/moment/close_friend/list", ComponentType.FRAGMENT, FragmentCloseFriendList::class.java)
        routes["/moment/close_friend/new_apply_list"] = RouteInfo("/moment/close_friend/new_apply_list", ComponentType.FRAGMENT, NewFriendApplyFragment::class.java)
        // /moment/maybe_know_friend opens SystemDailyRecommendCloseFriendFragment, so this path
        // and its class name differ.
        routes["/moment/maybe_know_friend"] = RouteInfo("/moment/maybe_know_friend", ComponentType.FRAGMENT, SystemDailyRecommendCloseFriendFragment::class.java)
        routes["/moment/recommend_be_friend"] = RouteInfo("/moment/recommend_be_friend", ComponentType.FRAGMENT, RecommendBeFriendCardListFragment::class.java)
        // The string key is this fragment's fully qualified name and must be edited by hand if the
        // class moves.
        injections["com.daltavia.feature.moment.friend.ui.fragment.FragmentCloseFriendInvite"] = InjectionInfo(FragmentCloseFriendInvite::class.java, FragmentCloseFriendInviteInjection::class.java)
        injections["com.daltavia.feature.moment.friend.ui.fragment.NewFriendApplyFragment"] = InjectionInfo(NewFriendApplyFragment::class.java, NewFriendApplyFragmentInjection::class.java)
        consumers.add(ConsumerInfo(MomentFriendModuleShareAddFriendConsumer::class.java))
    }
}
