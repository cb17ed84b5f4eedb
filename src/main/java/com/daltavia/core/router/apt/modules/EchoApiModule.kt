/*
 * Registers the echo feature with the router. Each getMeta call builds a new RouteRegistry holding
 * five fragment routes, one injection binding for InterestMatchFragment, and nine consumer
 * classes. Routes map a path string to a RouteInfo with that same path and a fragment class. The
 * injection map is keyed by the target's qualified class name, and consumers are recorded by class
 * alone.
 */
package com.daltavia.core.router.apt.modules

import component.ComponentType
import androidx.annotation.Keep
import com.cydanix.feature.echo.echo_api.encounter.EncounterMatchingFragment
import com.cydanix.feature.echo.echo_api.tourist.ui.TouristBoxAndCardFragment
import com.cydanix.feature.echo.echo_api.ui.InterestMatchFragment
import com.cydanix.feature.echo.echo_api.ui.InterestMatchFragmentInjection
import com.cydanix.feature.echo.echo_api.ui.TogetherPlayFragment
import com.cydanix.feature.echo.echo_api.ui.TogetherPlaySearchFragment
import com.daltavia.core.router.apt.consumers.EchoModuleGetFamilyMemberRoomListConsumer
import com.daltavia.core.router.apt.consumers.EchoModuleGetTopBgResIdConsumer
import com.daltavia.core.router.apt.consumers.EchoModuleGotoGameMatch2Consumer
import com.daltavia.core.router.apt.consumers.EchoModuleGotoGameMatchConsumer
import com.daltavia.core.router.apt.consumers.EchoModuleShowMicRedPackageDialogConsumer
import com.daltavia.core.router.apt.consumers.EchoModuleShowNewUserRedPackageDialogConsumer
import com.daltavia.core.router.apt.consumers.EchoModuleShowNewUserSign7DaysTipDialogConsumer
import com.daltavia.core.router.apt.consumers.EchoModuleShowNewUserSignTipDialogConsumer
import com.daltavia.core.router.apt.consumers.EchoModuleShowNewUserWithdrawDialogConsumer
import routemodule.RouteModule
import router.registry.ConsumerInfo
import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry

@Keep
class EchoApiModule : RouteModule {
    override fun getMeta() = RouteRegistry().apply {
        // The version is set to -1 here, as in the other module registries.
        version = -1
        // The key and the RouteInfo path are the same literal; keep them in step when changing
        // either.
        routes["/echo/together_play/search_room"] = RouteInfo(
            "/echo/together_play/search_room",
            ComponentType.FRAGMENT,
            TogetherPlaySearchFragment::class.java
        )
        routes["/encounter/match"] = RouteInfo(
            "/encounter/match",
            ComponentType.FRAGMENT,
            EncounterMatchingFragment::class.java
        )
        routes["/main_together_play"] = RouteInfo(
            "/main_together_play",
            ComponentType.FRAGMENT,
            TogetherPlayFragment::class.java
        )
        // echo: InterestMatchFragment.startMatch navigates to "/echo/interest_match" with "echo_tag" and
        // "want_talk_topic", which InterestMatchFragmentInjection reads; the route and injection were
        // registered nowhere, so the match screen never opened.
        routes["/echo/interest_match"] = RouteInfo(
            "/echo/interest_match",
            ComponentType.FRAGMENT,
            InterestMatchFragment::class.java
        )
        // The key must equal InterestMatchFragment's qualified name, and the compiler does not tie
        // the two together. A package move therefore needs this string updated by hand.
        injections["com.cydanix.feature.echo.echo_api.ui.InterestMatchFragment"] = InjectionInfo(InterestMatchFragment::class.java, InterestMatchFragmentInjection::class.java)
        // Like the other routes, the key duplicates the RouteInfo path, and the target is a
        // fragment class.
        routes["/tourist/main_box_and_card"] = RouteInfo(
            "/tourist/main_box_and_card",
            ComponentType.FRAGMENT,
            TouristBoxAndCardFragment::class.java
        )
        
        // Nine consumers follow in class-name order. "GotoGameMatch2Consumer" sorts before
        // "GotoGameMatchConsumer" because the digit precedes the letter.
        consumers.add(ConsumerInfo(EchoModuleGetFamilyMemberRoomListConsumer::class.java))
        consumers.add(ConsumerInfo(EchoModuleGetTopBgResIdConsumer::class.java))
        consumers.add(ConsumerInfo(EchoModuleGotoGameMatch2Consumer::class.java))
        consumers.add(ConsumerInfo(EchoModuleGotoGameMatchConsumer::class.java))
        consumers.add(ConsumerInfo(EchoModuleShowMicRedPackageDialogConsumer::class.java))
        consumers.add(ConsumerInfo(EchoModuleShowNewUserRedPackageDialogConsumer::class.java))
        consumers.add(ConsumerInfo(EchoModuleShowNewUserSign7DaysTipDialogConsumer::class.java))
        consumers.add(ConsumerInfo(EchoModuleShowNewUserSignTipDialogConsumer::class.java))
        consumers.add(ConsumerInfo(EchoModuleShowNewUserWithdrawDialogConsumer::class.java))
    }
}
