/*
 * Builds this module's routing table: one call to getMeta fills a fresh RouteRegistry and returns
 * it. Path strings are mapped to the classes they name, and class-name strings are mapped to pairs
 * of a target class and its Injection class. Consumer classes are gathered into a flat collection
 * with no keys. The class has no fields and getMeta caches nothing, so every call returns a new
 * registry built from the same fixed 34 routes, 19 injection entries and 70 consumers. Two import
 * aliases let a class appear below under a second name.
 */
package com.daltavia.core.router.apt.modules

import component.ComponentType

import androidx.annotation.Keep

import com.cydanix.dranolor.dranolor_api.PublicLiveBackgroundSelectFragment
import com.cydanix.dranolor.dranolor_api.PublicLiveMemberActivityTabFragment
import com.cydanix.dranolor.dranolor_api.PublicLiveMemberActivityTabFragmentInjection
import com.cydanix.dranolor.dranolor_api.PublicLiveOwnRoomBackgroudSettingFragment
import com.cydanix.dranolor.dranolor_api.PublicLiveOwnRoomBackgroudSettingFragmentInjection
import com.cydanix.dranolor.dranolor_api.PublicLiveOwnRoomSettingFragment
import com.cydanix.dranolor.dranolor_api.PublicLiveOwnRoomTableGameBackgroundSettingFragment
import com.cydanix.dranolor.dranolor_api.PublicLiveOwnRoomTableGameBackgroundSettingFragmentInjection
import com.cydanix.dranolor.dranolor_api.assistant.LeagueAssistantEditFragment
import com.cydanix.dranolor.dranolor_api.assistant.LeagueAssistantInfoFragment
import com.cydanix.dranolor.dranolor_api.assistant.LeagueAssistantInfoFragmentInjection
import com.cydanix.dranolor.dranolor_api.assistant.LeagueAssistantMessageListFragment
import com.cydanix.dranolor.dranolor_api.assistant.LeagueAssistantReviewFragment
import com.cydanix.dranolor.dranolor_api.assistant.LeagueAssistantReviewFragmentInjection
import com.cydanix.dranolor.dranolor_api.assistant.LeagueAssistantReviewProgressFragment
import com.cydanix.dranolor.dranolor_api.assistant.LeagueAssistantReviewProgressFragmentInjection
import com.cydanix.dranolor.dranolor_api.CreatePublicLiveFragment as PublicLiveCreateRoomDialog
import com.cydanix.dranolor.dranolor_api.dialog.ReceiveRingDialog
import com.cydanix.dranolor.dranolor_api.dialog.ReceiveRingDialogInjection
import com.cydanix.dranolor.dranolor_api.family.dialog.LeaderFamilyInviteAgreeDialog
import com.cydanix.dranolor.dranolor_api.family.dialog.LeaderFamilyInviteAgreeDialogInjection
import com.cydanix.dranolor.dranolor_api.family.dialog.LeaderFamilyInviteDialog
import com.cydanix.dranolor.dranolor_api.family.dialog.LeaderFamilyInviteDialogInjection
import com.cydanix.dranolor.dranolor_api.family.dialog.LeaderFamilyInviteGetIntegralDialog
import com.cydanix.dranolor.dranolor_api.family.dialog.LeaderFamilyInviteGetIntegralDialogInjection
import com.cydanix.dranolor.dranolor_api.family.ui.FamilyInfoFragment
import com.cydanix.dranolor.dranolor_api.family.ui.FamilyInfoFragmentInjection
import com.cydanix.dranolor.dranolor_api.family.ui.FamilyInviteListFragment
import com.cydanix.dranolor.dranolor_api.family.ui.FamilyInviteListFragmentInjection
import com.cydanix.dranolor.dranolor_api.family.ui.FamilyListFragment
import com.cydanix.dranolor.dranolor_api.family.ui.FamilyManageFragment
import com.cydanix.dranolor.dranolor_api.family.ui.FamilyManageFragmentInjection
import com.cydanix.dranolor.dranolor_api.family.ui.HallMemberListManageFragment as FamilyMemberListManageFragment
import com.cydanix.dranolor.dranolor_api.family.ui.HallMemberListManageFragmentInjection as FamilyMemberListManageFragmentInjection
import com.cydanix.dranolor.dranolor_api.family.ui.FamilySquareFragment
import com.cydanix.dranolor.dranolor_api.family.ui.HallInfoFragment
import com.cydanix.dranolor.dranolor_api.family.ui.HallManageFragment
import com.cydanix.dranolor.dranolor_api.family.ui.HallMemberListManageFragment
import com.cydanix.dranolor.dranolor_api.family.ui.HallMemberListManageFragmentInjection
import com.cydanix.dranolor.dranolor_api.family.ui.NewFamilyInfoFragment
import com.cydanix.dranolor.dranolor_api.family.ui.NewFamilyInfoFragmentInjection
import com.cydanix.dranolor.dranolor_api.family.ui.NewFamilyManageFragment
import com.cydanix.dranolor.dranolor_api.family.ui.NewFamilyManageFragmentInjection
import com.cydanix.dranolor.dranolor_api.music.MusicUpLoadFragment
import com.cydanix.dranolor.dranolor_api.music.MusicUpLoadFragmentInjection
import com.cydanix.dranolor.dranolor_api.music.MyMusicInfoFragment
import com.cydanix.dranolor.dranolor_api.music.MyMusicInfoFragmentInjection
import com.cydanix.dranolor.dranolor_api.music.MyMusicPlayMenuFragment
import com.cydanix.dranolor.dranolor_api.pk.ui.PKCreateFragment
import com.cydanix.dranolor.dranolor_api.pk.ui.PKSelectRoomListFragment
import com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.PublicLiveSayhiSetting
import com.cydanix.dranolor.dranolor_api.ui.CpRoomBgManageFragment
import com.cydanix.dranolor.dranolor_api.view.PublicLiveRedPackageFragment
import com.daltavia.core.router.apt.consumers.DranoLorModuleChangeModeToWeddingHallConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleCheckMemberIsMicOpenConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleCheckSelfCanStartQuaneLiaConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleCheckSelfHasBindRelationConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleCheckSelfIsRoomOwnerConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleCheckSomebodyInRoomConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleCheckSomeoneIsRoomOwnerConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleCreatePublicLiveConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleDestroyFloatViewConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleDownMicOnGameConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleEnterDranoLorRoomConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleFindCpMatchConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleFollowTaConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleForceQuitRoomConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleGetCpGameIdConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleGetCurrentRoomIdConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleGetCurrentRoomInfoConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleGetCurrentRoomNameConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleGetFamilyRolleConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleGetLiveRoomMessageAreaYConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleGetQuaneLiaRoleOnSystemRoomConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleGetQuaneLiaRoomIdConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleGetMinimizeConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleGetPlayingGameConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleGetRoomMemberCountConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleGetRoomMicStateConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleGotoConfessionDetailConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleIsBirthdayOnlyConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleIsInGameRoomConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleIsInLimitGrabPageConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleIsInLivingPageConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleIsInLivingRoomConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleIsInMicConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleIsInSpecifyLivingRoomConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleIsJoiningConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleIsMatchingOrInGameConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleIsPlayingTTGameConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleIsShowingLivingRoomPageConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleIsWeddingOnlyConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleJoinFriendOrSelfLiveRoomConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleJoinMicConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleJoinMicInGameConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleJoinPublicLiveConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleJoinTargetMemberLiveRoomConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleMatchRoomByTypeConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleMatchRoomConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleMinimizeLiveRoomConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleNotifyRefreshRedPackageAmountConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleOnBirthdayPartyReservedConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleOnMicRedPacketGetRewardConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleOpenAppWebViewDialogConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleOpenHalfScreenChatConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleOpenHoldHandApplyDialogConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleOpenMemberGameInfoConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleQueryJoinFamilyHistoryConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleRequestRelationsConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleSendGiftConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleShowBindCPDialogConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleShowBindPlaymateDialogConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleShowGameMatchDialogConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleShowInputPwdOrQqmDialogConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleShowLeaguePkNonPunishDialogConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleShowNativeCpSpaceDialogConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleShowNoticeWithDrawDialogConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleShowReceiveConfessionCardDialogConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleShowRedPackageProgressDialogConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleShowSendConfessionDialogConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleShowWeddingBookDialogConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleStartCpPkMatchConsumer
import com.daltavia.core.router.apt.consumers.DranoLorModuleUploadRtcErrorLogConsumer

import router.registry.RouteRegistry
import router.registry.RouteInfo
import router.registry.ConsumerInfo
import router.registry.InjectionInfo

import routemodule.RouteModule

@Keep
class DranolorApiModule : RouteModule {
    /**
     * Fills the table in one straight pass with no inputs or branches: it creates the registry,
     * sets the version, then fills routes, injections and consumers in that order, and returns the
     * registry. Every entry uses a Kotlin class literal, so each listed class must be on the
     * compile classpath. Dropping a screen or consumer means deleting both its import and its
     * lines here, and for a screen that has an injection entry, that entry too.
     */
    override fun getMeta(): RouteRegistry {
        // A new instance is made on each call, so a caller that changes the returned registry does
        // not affect what later calls return.
        val registry = RouteRegistry()
        // The version is a fixed literal held in a local before it is assigned. It is not derived
        // from the entries below, so adding or removing entries leaves it unchanged.
        val version = -1
        registry.version = version

        // Every route entry writes its path twice, once as the map key and once as the first
        // RouteInfo argument, and the two strings match in all 34 entries, so renaming a path
        // means editing both. All 34 routes here use ComponentType.FRAGMENT. Entries are laid out
        // in ascending order of the path string. FamilyListFragment has only this route and no
        // injection entry.
        registry.routes["/family/list"] = RouteInfo(
            "/family/list",
            ComponentType.FRAGMENT,
            FamilyListFragment::class.java,
        )

        // FamilySquareFragment, like the family list above, is route-only, with no matching
        // injection entry.
        registry.routes["/family/square"] = RouteInfo(
            "/family/square",
            ComponentType.FRAGMENT,
            FamilySquareFragment::class.java,
        )

        // This background picker is route-only, while the two own-room background setting screens
        // further down each have both a route and an injection entry.
        registry.routes["/friend/live/background_select"] = RouteInfo(
            "/friend/live/background_select",
            ComponentType.FRAGMENT,
            PublicLiveBackgroundSelectFragment::class.java,
        )

        // CpRoomBgManageFragment is route-only.
        registry.routes["/friend/live/cp_room_bg_manage"] = RouteInfo(
            "/friend/live/cp_room_bg_manage",
            ComponentType.FRAGMENT,
            CpRoomBgManageFragment::class.java,
        )

        // Five routes share the league_assistant prefix. Of these, edit and message_list have no
        // injection entry, while info, review and review_progress each have one keyed by their
        // package-qualified name under assistant.
        registry.routes["/friend/live/league_assistant_edit"] = RouteInfo(
            "/friend/live/league_assistant_edit",
            ComponentType.FRAGMENT,
            LeagueAssistantEditFragment::class.java,
        )

        // Pairs with the LeagueAssistantInfoFragment injection entry further down.
        registry.routes["/friend/live/league_assistant_info"] = RouteInfo(
            "/friend/live/league_assistant_info",
            ComponentType.FRAGMENT,
            LeagueAssistantInfoFragment::class.java,
        )

        registry.routes["/friend/live/league_assistant_message_list"] = RouteInfo(
            "/friend/live/league_assistant_message_list",
            ComponentType.FRAGMENT,
            LeagueAssistantMessageListFragment::class.java,
        )

        // Review and review_progress are two separate classes, each with its own Injection class.
        registry.routes["/friend/live/league_assistant_review"] = RouteInfo(
            "/friend/live/league_assistant_review",
            ComponentType.FRAGMENT,
            LeagueAssistantReviewFragment::class.java,
        )

        registry.routes["/friend/live/league_assistant_review_progress"] = RouteInfo(
            "/friend/live/league_assistant_review_progress",
            ComponentType.FRAGMENT,
            LeagueAssistantReviewProgressFragment::class.java,
        )

        // ReceiveRingDialog is registered as ComponentType.FRAGMENT although its name ends in
        // Dialog. Its injection entry is keyed under the dialog package, not under gift/ring as
        // the path might suggest.
        registry.routes["/gift/ring/receive_ring"] = RouteInfo(
            "/gift/ring/receive_ring",
            ComponentType.FRAGMENT,
            ReceiveRingDialog::class.java,
        )

        // The three leader paths all end in /dialog and all map to Dialog-named classes under
        // family.dialog, and each of the three also has an injection entry. Like every other route
        // here, they are registered as ComponentType.FRAGMENT.
        registry.routes["/leader/get/integral/dialog"] = RouteInfo(
            "/leader/get/integral/dialog",
            ComponentType.FRAGMENT,
            LeaderFamilyInviteGetIntegralDialog::class.java,
        )

        registry.routes["/leader/invite/agree/dialog"] = RouteInfo(
            "/leader/invite/agree/dialog",
            ComponentType.FRAGMENT,
            LeaderFamilyInviteAgreeDialog::class.java,
        )

        // The shortest of the three leader paths. The other two extend it with /agree or swap
        // invite for get/integral, so they are separate keys, not children of this one.
        registry.routes["/leader/invite/dialog"] = RouteInfo(
            "/leader/invite/dialog",
            ComponentType.FRAGMENT,
            LeaderFamilyInviteDialog::class.java,
        )

        // PublicLiveCreateRoomDialog is an import alias for CreatePublicLiveFragment, so this path
        // resolves to that class. A search for the alias name finds only the import, not a class
        // declaration. This route has no injection entry.
        registry.routes["/public/live/create"] = RouteInfo(
            "/public/live/create",
            ComponentType.FRAGMENT,
            PublicLiveCreateRoomDialog::class.java,
        )

        // PublicLiveSayhiSetting is route-only, and unlike the other classes here its name has no
        // Fragment or Dialog suffix.
        registry.routes["/public/live/custom_sayhi_setting"] = RouteInfo(
            "/public/live/custom_sayhi_setting",
            ComponentType.FRAGMENT,
            PublicLiveSayhiSetting::class.java,
        )

        // FamilyInfoFragment is different from NewFamilyInfoFragment, which is reached through
        // /self/create/family/info. Each has its own injection entry.
        registry.routes["/public/live/family/info"] = RouteInfo(
            "/public/live/family/info",
            ComponentType.FRAGMENT,
            FamilyInfoFragment::class.java,
        )

        registry.routes["/public/live/family/invite_list"] = RouteInfo(
            "/public/live/family/invite_list",
            ComponentType.FRAGMENT,
            FamilyInviteListFragment::class.java,
        )

        // The manage and manage_new paths map to two different classes, FamilyManageFragment and
        // NewFamilyManageFragment. Each of them has its own injection entry.
        registry.routes["/public/live/family/manage"] = RouteInfo(
            "/public/live/family/manage",
            ComponentType.FRAGMENT,
            FamilyManageFragment::class.java,
        )

        registry.routes["/public/live/family/manage_new"] = RouteInfo(
            "/public/live/family/manage_new",
            ComponentType.FRAGMENT,
            NewFamilyManageFragment::class.java,
        )

        // FamilyMemberListManageFragment is an import alias for HallMemberListManageFragment. So
        // this path and /public/live/hall/member_manage both resolve to the same class, and a
        // change to that class affects both routes.
        registry.routes["/public/live/family/member_manage"] = RouteInfo(
            "/public/live/family/member_manage",
            ComponentType.FRAGMENT,
            FamilyMemberListManageFragment::class.java,
        )

        // HallInfoFragment and HallManageFragment are route-only, unlike the hall member_manage
        // screen, which also has an injection entry.
        registry.routes["/public/live/hall/info"] = RouteInfo(
            "/public/live/hall/info",
            ComponentType.FRAGMENT,
            HallInfoFragment::class.java,
        )

        registry.routes["/public/live/hall/manage"] = RouteInfo(
            "/public/live/hall/manage",
            ComponentType.FRAGMENT,
            HallManageFragment::class.java,
        )

        // Reaches the same class as the family member_manage route above, this time under its real
        // imported name.
        registry.routes["/public/live/hall/member_manage"] = RouteInfo(
            "/public/live/hall/member_manage",
            ComponentType.FRAGMENT,
            HallMemberListManageFragment::class.java,
        )

        // The class name is used exactly as imported. This screen has an injection entry, while
        // own_room_setting just below is route-only.
        registry.routes["/public/live/own_room_background_setting"] = RouteInfo(
            "/public/live/own_room_background_setting",
            ComponentType.FRAGMENT,
            PublicLiveOwnRoomBackgroudSettingFragment::class.java,
        )

        registry.routes["/public/live/own_room_setting"] = RouteInfo(
            "/public/live/own_room_setting",
            ComponentType.FRAGMENT,
            PublicLiveOwnRoomSettingFragment::class.java,
        )

        // Has its own injection pair, separate from the plain own-room background setting screen
        // above.
        registry.routes["/public/live/own_room_table_game_background_setting"] = RouteInfo(
            "/public/live/own_room_table_game_background_setting",
            ComponentType.FRAGMENT,
            PublicLiveOwnRoomTableGameBackgroundSettingFragment::class.java,
        )

        // Both PK routes, create and select_room_list, are route-only.
        registry.routes["/public/live/pk/create"] = RouteInfo(
            "/public/live/pk/create",
            ComponentType.FRAGMENT,
            PKCreateFragment::class.java,
        )

        registry.routes["/public/live/pk/select_room_list"] = RouteInfo(
            "/public/live/pk/select_room_list",
            ComponentType.FRAGMENT,
            PKSelectRoomListFragment::class.java,
        )

        // MusicUpLoadFragment and MyMusicInfoFragment each have an injection entry, while
        // MyMusicPlayMenuFragment is route-only.
        registry.routes["/public/music/upload"] = RouteInfo(
            "/public/music/upload",
            ComponentType.FRAGMENT,
            MusicUpLoadFragment::class.java,
        )

        // This path and the next use camelCase segments under /public/my/, unlike the snake_case
        // segments elsewhere. Lookups use the exact string, so the spelling must match callers
        // character for character.
        registry.routes["/public/my/musicInfo"] = RouteInfo(
            "/public/my/musicInfo",
            ComponentType.FRAGMENT,
            MyMusicInfoFragment::class.java,
        )

        registry.routes["/public/my/musicMenu"] = RouteInfo(
            "/public/my/musicMenu",
            ComponentType.FRAGMENT,
            MyMusicPlayMenuFragment::class.java,
        )

        // The prefix is /public_live/ with an underscore, so this path does not share the
        // /public/live/ prefix that many entries here use. It sorts after /public/my/ because '_'
        // comes after '/' in string order.
        registry.routes["/public_live/member_activity_tab"] = RouteInfo(
            "/public_live/member_activity_tab",
            ComponentType.FRAGMENT,
            PublicLiveMemberActivityTabFragment::class.java,
        )

        // PublicLiveRedPackageFragment is route-only.
        registry.routes["/red/package/container"] = RouteInfo(
            "/red/package/container",
            ComponentType.FRAGMENT,
            PublicLiveRedPackageFragment::class.java,
        )

        // NewFamilyInfoFragment sits under /self/create rather than /public/live/family, even
        // though the two FamilyInfo classes are next to each other in the family.ui imports.
        registry.routes["/self/create/family/info"] = RouteInfo(
            "/self/create/family/info",
            ComponentType.FRAGMENT,
            NewFamilyInfoFragment::class.java,
        )

        // Each injection key is a literal package-qualified class-name string, not one read from
        // the class literal. Moving or renaming a class therefore leaves its key unchanged unless
        // someone edits it by hand. Each InjectionInfo pairs the target class with its matching
        // Injection class, and every class given an injection entry here also has at least one
        // route above.
        registry.injections["com.cydanix.dranolor.dranolor_api.PublicLiveMemberActivityTabFragment"] =
            InjectionInfo(
                PublicLiveMemberActivityTabFragment::class.java,
                PublicLiveMemberActivityTabFragmentInjection::class.java,
            )

        // Spelled exactly as the imported class, and the key string carries the same spelling.
        registry.injections["com.cydanix.dranolor.dranolor_api.PublicLiveOwnRoomBackgroudSettingFragment"] =
            InjectionInfo(
                PublicLiveOwnRoomBackgroudSettingFragment::class.java,
                PublicLiveOwnRoomBackgroudSettingFragmentInjection::class.java,
            )

        // Keyed under the root dranolor_api package, like the two entries above it, since all
        // three imports come from that package.
        registry.injections["com.cydanix.dranolor.dranolor_api.PublicLiveOwnRoomTableGameBackgroundSettingFragment"] =
            InjectionInfo(
                PublicLiveOwnRoomTableGameBackgroundSettingFragment::class.java,
                PublicLiveOwnRoomTableGameBackgroundSettingFragmentInjection::class.java,
            )

        // The three assistant-package injections cover info, review and review_progress. The edit
        // and message_list screens have none.
        registry.injections["com.cydanix.dranolor.dranolor_api.assistant.LeagueAssistantInfoFragment"] =
            InjectionInfo(
                LeagueAssistantInfoFragment::class.java,
                LeagueAssistantInfoFragmentInjection::class.java,
            )

        registry.injections["com.cydanix.dranolor.dranolor_api.assistant.LeagueAssistantReviewFragment"] =
            InjectionInfo(
                LeagueAssistantReviewFragment::class.java,
                LeagueAssistantReviewFragmentInjection::class.java,
            )

        registry.injections["com.cydanix.dranolor.dranolor_api.assistant.LeagueAssistantReviewProgressFragment"] =
            InjectionInfo(
                LeagueAssistantReviewProgressFragment::class.java,
                LeagueAssistantReviewProgressFragmentInjection::class.java,
            )

        // The key uses the dialog package path, matching ReceiveRingDialog's import.
        registry.injections["com.cydanix.dranolor.dranolor_api.dialog.ReceiveRingDialog"] =
            InjectionInfo(
                ReceiveRingDialog::class.java,
                ReceiveRingDialogInjection::class.java,
            )

        // The three family.dialog injection entries match one-for-one the three leader routes
        // above.
        registry.injections["com.cydanix.dranolor.dranolor_api.family.dialog.LeaderFamilyInviteAgreeDialog"] =
            InjectionInfo(
                LeaderFamilyInviteAgreeDialog::class.java,
                LeaderFamilyInviteAgreeDialogInjection::class.java,
            )

        registry.injections["com.cydanix.dranolor.dranolor_api.family.dialog.LeaderFamilyInviteDialog"] =
            InjectionInfo(
                LeaderFamilyInviteDialog::class.java,
                LeaderFamilyInviteDialogInjection::class.java,
            )

        registry.injections["com.cydanix.dranolor.dranolor_api.family.dialog.LeaderFamilyInviteGetIntegralDialog"] =
            InjectionInfo(
                LeaderFamilyInviteGetIntegralDialog::class.java,
                LeaderFamilyInviteGetIntegralDialogInjection::class.java,
            )

        // Keys under family.ui follow the import package. Only seven of the family.ui classes have
        // injection entries here, counting the aliased member list pair twice.
        registry.injections["com.cydanix.dranolor.dranolor_api.family.ui.FamilyInfoFragment"] =
            InjectionInfo(
                FamilyInfoFragment::class.java,
                FamilyInfoFragmentInjection::class.java,
            )

        registry.injections["com.cydanix.dranolor.dranolor_api.family.ui.FamilyInviteListFragment"] =
            InjectionInfo(
                FamilyInviteListFragment::class.java,
                FamilyInviteListFragmentInjection::class.java,
            )

        registry.injections["com.cydanix.dranolor.dranolor_api.family.ui.FamilyManageFragment"] =
            InjectionInfo(
                FamilyManageFragment::class.java,
                FamilyManageFragmentInjection::class.java,
            )

        // Through the import aliases, both classes in this entry are HallMemberListManageFragment
        // and HallMemberListManageFragmentInjection, while the key text names
        // FamilyMemberListManageFragment. The next entry holds the same pair under the key with
        // the Hall name.
        registry.injections["com.cydanix.dranolor.dranolor_api.family.ui.FamilyMemberListManageFragment"] =
            InjectionInfo(
                FamilyMemberListManageFragment::class.java,
                FamilyMemberListManageFragmentInjection::class.java,
            )

        // Same class pair as the entry above, keyed by the class's real imported name.
        registry.injections["com.cydanix.dranolor.dranolor_api.family.ui.HallMemberListManageFragment"] =
            InjectionInfo(
                HallMemberListManageFragment::class.java,
                HallMemberListManageFragmentInjection::class.java,
            )

        // NewFamilyInfoFragment and NewFamilyManageFragment each pair with their own New-prefixed
        // Injection class, separate from those of FamilyInfoFragment and FamilyManageFragment.
        registry.injections["com.cydanix.dranolor.dranolor_api.family.ui.NewFamilyInfoFragment"] =
            InjectionInfo(
                NewFamilyInfoFragment::class.java,
                NewFamilyInfoFragmentInjection::class.java,
            )

        registry.injections["com.cydanix.dranolor.dranolor_api.family.ui.NewFamilyManageFragment"] =
            InjectionInfo(
                NewFamilyManageFragment::class.java,
                NewFamilyManageFragmentInjection::class.java,
            )

        // The last two injection entries come from the music package. MyMusicPlayMenuFragment from
        // the same package has none.
        registry.injections["com.cydanix.dranolor.dranolor_api.music.MusicUpLoadFragment"] =
            InjectionInfo(
                MusicUpLoadFragment::class.java,
                MusicUpLoadFragmentInjection::class.java,
            )

        registry.injections["com.cydanix.dranolor.dranolor_api.music.MyMusicInfoFragment"] =
            InjectionInfo(
                MyMusicInfoFragment::class.java,
                MyMusicInfoFragmentInjection::class.java,
            )

        // Consumers are registered by class alone. ConsumerInfo takes no key string, so there is
        // no name to keep in step with the class. Each line adds one entry, 70 in all, every one
        // imported from the consumers package, and a new consumer needs only its import and one
        // add line here.
        registry.consumers.add(ConsumerInfo(DranoLorModuleChangeModeToWeddingHallConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleCheckMemberIsMicOpenConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleCheckSelfCanStartQuaneLiaConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleCheckSelfHasBindRelationConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleCheckSelfIsRoomOwnerConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleCheckSomebodyInRoomConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleCheckSomeoneIsRoomOwnerConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleCreatePublicLiveConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleDestroyFloatViewConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleDownMicOnGameConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleEnterDranoLorRoomConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleFindCpMatchConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleFollowTaConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleForceQuitRoomConsumer::class.java))

        // From here through GetRoomMicState, the consumer class names begin with Get, apart from
        // GotoConfessionDetail, which follows them.
        registry.consumers.add(ConsumerInfo(DranoLorModuleGetCpGameIdConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleGetCurrentRoomIdConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleGetCurrentRoomInfoConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleGetCurrentRoomNameConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleGetFamilyRolleConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleGetLiveRoomMessageAreaYConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleGetQuaneLiaRoleOnSystemRoomConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleGetQuaneLiaRoomIdConsumer::class.java))

        // GetMinimize and GetPlayingGame come after the two QuaneLia entries, so this block is not
        // strictly alphabetical by class name.
        registry.consumers.add(ConsumerInfo(DranoLorModuleGetMinimizeConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleGetPlayingGameConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleGetRoomMemberCountConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleGetRoomMicStateConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleGotoConfessionDetailConsumer::class.java))

        // The Is-prefixed consumers run from IsBirthdayOnly through IsWeddingOnly.
        registry.consumers.add(ConsumerInfo(DranoLorModuleIsBirthdayOnlyConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleIsInGameRoomConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleIsInLimitGrabPageConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleIsInLivingPageConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleIsInLivingRoomConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleIsInMicConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleIsInSpecifyLivingRoomConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleIsJoiningConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleIsMatchingOrInGameConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleIsPlayingTTGameConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleIsShowingLivingRoomPageConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleIsWeddingOnlyConsumer::class.java))

        // The Join-prefixed consumers follow, four of them containing Mic or Live, then the two
        // Match consumers.
        registry.consumers.add(ConsumerInfo(DranoLorModuleJoinFriendOrSelfLiveRoomConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleJoinMicConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleJoinMicInGameConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleJoinPublicLiveConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleJoinTargetMemberLiveRoomConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleMatchRoomByTypeConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleMatchRoomConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleMinimizeLiveRoomConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleNotifyRefreshRedPackageAmountConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleOnBirthdayPartyReservedConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleOnMicRedPacketGetRewardConsumer::class.java))

        // The Open-prefixed consumers run from here through OpenMemberGameInfo.
        registry.consumers.add(ConsumerInfo(DranoLorModuleOpenAppWebViewDialogConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleOpenHalfScreenChatConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleOpenHoldHandApplyDialogConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleOpenMemberGameInfoConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleQueryJoinFamilyHistoryConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleRequestRelationsConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleSendGiftConsumer::class.java))

        // The Show-prefixed consumers run from here through ShowWeddingBookDialog.
        registry.consumers.add(ConsumerInfo(DranoLorModuleShowBindCPDialogConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleShowBindPlaymateDialogConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleShowGameMatchDialogConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleShowInputPwdOrQqmDialogConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleShowLeaguePkNonPunishDialogConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleShowNativeCpSpaceDialogConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleShowNoticeWithDrawDialogConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleShowReceiveConfessionCardDialogConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleShowRedPackageProgressDialogConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleShowSendConfessionDialogConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleShowWeddingBookDialogConsumer::class.java))

        registry.consumers.add(ConsumerInfo(DranoLorModuleStartCpPkMatchConsumer::class.java))

        // The last consumer. The two after the Show block are StartCpPkMatch and this one.
        registry.consumers.add(ConsumerInfo(DranoLorModuleUploadRtcErrorLogConsumer::class.java))

        // Returns the registry with all three sections filled. Nothing in this class keeps a
        // reference to it afterwards.
        return registry
    }
}
