/*
 * Builds the routing table for the moment screens in a single getMeta call that creates one
 * RouteRegistry and fills three collections on it. Path strings map to a component type and the
 * screen class to open. Fully qualified class names map each screen class to a paired Injection
 * class. A consumer list collects further classes that are not tied to any path. The class keeps
 * no fields, so every call assembles the whole table again from constants and class literals.
 */
package com.daltavia.core.router.apt.modules

import component.ComponentType

import androidx.annotation.Keep

import com.cydanix.moment.fragment.TtSubRoomsFragment
import com.cydanix.moment.fragment.TtSubRoomsFragmentInjection
import com.daltavia.business.moment.tourist.ui.activity.TouristMomentPreviewActivity
import com.daltavia.business.moment.tourist.ui.activity.TouristMomentPreviewActivityInjection
import com.daltavia.business.moment.tourist.ui.fragment.TouristMomentCommentFragment
import com.daltavia.business.moment.tourist.ui.fragment.TouristMomentCommentFragmentInjection
import com.daltavia.business.moment.tourist.ui.fragment.TouristMomentDetailFragment
import com.daltavia.business.moment.tourist.ui.fragment.TouristMomentDetailFragmentInjection
import com.daltavia.business.moment.tourist.ui.fragment.TouristMomentPreviewFragment
import com.daltavia.business.moment.tourist.ui.fragment.TouristMomentPreviewFragmentInjection
import com.daltavia.business.moment.tourist.ui.fragment.TouristRecommendMomentFragment
import com.daltavia.business.moment.ui.activity.CommentPraiseFragment
import com.daltavia.business.moment.ui.activity.CommentPraiseFragmentInjection
import com.daltavia.business.moment.ui.activity.CommentReplyFragment
import com.daltavia.business.moment.ui.activity.CommentReplyFragmentInjection
import com.daltavia.business.moment.ui.activity.MomentInputTextActivity
import com.daltavia.business.moment.ui.activity.MomentInputTextActivityInjection
import com.daltavia.business.moment.ui.activity.MomentPreviewActivity
import com.daltavia.business.moment.ui.activity.MomentPreviewActivityInjection
import com.daltavia.business.moment.ui.dialog.FriendStateEmojiInteractFragment
import com.daltavia.business.moment.ui.dialog.FriendStateEmojiInteractFragmentInjection
import com.daltavia.business.moment.ui.dialog.LoginGuideStepPageFragment
import com.daltavia.business.moment.ui.dialog.LoginGuideStepPageFragmentInjection
import com.daltavia.business.moment.ui.fragment.FriendStateDetailFragment
import com.daltavia.business.moment.ui.fragment.FriendStateDetailFragmentInjection
import com.daltavia.business.moment.ui.fragment.MemberRalrirelFriendApplyFragment
import com.daltavia.business.moment.ui.fragment.MemberRalrirelFriendApplyFragmentInjection
import com.daltavia.business.moment.ui.fragment.MemberRalrirelFriendFragment
import com.daltavia.business.moment.ui.fragment.MemberRalrirelFriendFragmentInjection
import com.daltavia.business.moment.ui.fragment.MemberDetailFragment
import com.daltavia.business.moment.ui.fragment.MemberDetailFragmentInjection
import com.daltavia.business.moment.ui.fragment.MemberInviteFriendFragment
import com.daltavia.business.moment.ui.fragment.MomentCommentFragment
import com.daltavia.business.moment.ui.fragment.MomentCommentFragmentInjection
import com.daltavia.business.moment.ui.fragment.MomentDetailFragment
import com.daltavia.business.moment.ui.fragment.MomentDetailFragmentInjection
import com.daltavia.business.moment.ui.fragment.MomentPreviewFragment
import com.daltavia.business.moment.ui.fragment.MomentPreviewFragmentInjection
import com.daltavia.business.moment.ui.fragment.NoClickMemberDetailFragment
import com.daltavia.business.moment.ui.fragment.NoClickMemberDetailFragmentInjection
import com.daltavia.business.moment.ui.fragment.RecommendMomentFragment
import com.daltavia.core.router.apt.consumers.MomentApiModuleCheckSomebodyInRoomConsumer
import com.daltavia.core.router.apt.consumers.MomentApiModuleCheckSystemDailyAndUnlockConsumer
import com.daltavia.core.router.apt.consumers.MomentApiModuleCheckUnloadEmojiConsumer
import com.daltavia.core.router.apt.consumers.MomentApiModuleLorvoTraMainConsumer
import com.daltavia.core.router.apt.consumers.MomentApiModuleGetMomentImagesConsumer
import com.daltavia.core.router.apt.consumers.MomentApiModuleGotoCloseFriendListTabConsumer
import com.daltavia.core.router.apt.consumers.MomentApiModuleGotoPhoneAuthenticationConsumer
import com.daltavia.core.router.apt.consumers.MomentApiModulePublishMomentFromTabConsumer
import com.daltavia.core.router.apt.consumers.MomentApiModuleSaveFileToAlbumConsumer
import com.daltavia.core.router.apt.consumers.MomentApiModuleShowDailyTaskDialogConsumer
import com.daltavia.core.router.apt.consumers.MomentApiModuleWidgetShowFriendCommentConsumer
import com.daltavia.core.router.apt.consumers.MomentRouteGetCommentClassConsumer
import com.daltavia.core.router.apt.consumers.MomentRouteGetMemberClassConsumer
import com.daltavia.core.router.apt.consumers.MomentRouteGetRecommendClassConsumer

import router.registry.ConsumerInfo
import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry

import routemodule.RouteModule as RouterModule

/**
 * 动态
 */
@Keep
class MomentModule : RouterModule {

    /**
     * Returns a newly constructed registry on every call; nothing read here depends on earlier
     * calls or on runtime state, only on the class literals listed below.
     */
    override fun getMeta(): RouteRegistry {
        // apply runs the block with the new registry as receiver, so version, routes, injections
        // and consumers below are members of that registry, and the same registry object is what
        // getMeta returns.
        return RouteRegistry().apply {
            // The version is assigned first, before any entry, and all three modules in this
            // package set it to the same -1.
            version = -1
            // Each route key repeats the path passed as the first RouteInfo argument; when adding
            // or renaming a path, change both strings together so the map key and the path stored
            // in the entry stay equal. The second argument gives the component type and the third
            // the class to open.
            routes["/login/guide/step"] = RouteInfo("/login/guide/step", ComponentType.FRAGMENT, LoginGuideStepPageFragment::class.java)
            routes["/media/previewNew"] = RouteInfo("/media/previewNew", ComponentType.FRAGMENT, MomentPreviewFragment::class.java)
            // This path and its /tourist/ twin register classes named as activities under
            // ComponentType.FRAGMENT, so the registry records them with the fragment type;
            // /moment/input is the only entry in this module that uses ComponentType.ACTIVITY.
            routes["/media/previewWrapperActivity"] = RouteInfo("/media/previewWrapperActivity", ComponentType.FRAGMENT, MomentPreviewActivity::class.java)
            routes["/message/comment_praise_detail"] = RouteInfo("/message/comment_praise_detail", ComponentType.FRAGMENT, CommentPraiseFragment::class.java)
            routes["/message/reply_notification"] = RouteInfo("/message/reply_notification", ComponentType.FRAGMENT, CommentReplyFragment::class.java)
            routes["/moment/ralrirel_friend_fragment"] = RouteInfo("/moment/ralrirel_friend_fragment", ComponentType.FRAGMENT, MemberRalrirelFriendFragment::class.java)
            routes["/moment/comment_fragment"] = RouteInfo("/moment/comment_fragment", ComponentType.FRAGMENT, MomentCommentFragment::class.java)
            routes["/moment/detail"] = RouteInfo("/moment/detail", ComponentType.FRAGMENT, MomentDetailFragment::class.java)
            routes["/moment/friend_state_detail"] = RouteInfo("/moment/friend_state_detail", ComponentType.FRAGMENT, FriendStateDetailFragment::class.java)
            routes["/moment/friend_state_emoji_detail"] = RouteInfo("/moment/friend_state_emoji_detail", ComponentType.FRAGMENT, FriendStateEmojiInteractFragment::class.java)
            routes["/moment/input"] = RouteInfo("/moment/input", ComponentType.ACTIVITY, MomentInputTextActivity::class.java)
            // MemberInviteFriendFragment is routed here but has no entry in injections below, and
            // neither do RecommendMomentFragment and TouristRecommendMomentFragment; those are the
            // three of the 22 routes without a paired Injection class.
            routes["/moment/member_invite_friend"] = RouteInfo("/moment/member_invite_friend", ComponentType.FRAGMENT, MemberInviteFriendFragment::class.java)
            // The path does not name the class: /moment/moment_fragment opens
            // MemberDetailFragment, while /noclick/moment/moment_fragment below opens
            // NoClickMemberDetailFragment, so callers choose between the two only by the path
            // prefix.
            routes["/moment/moment_fragment"] = RouteInfo("/moment/moment_fragment", ComponentType.FRAGMENT, MemberDetailFragment::class.java)
            routes["/moment/recommend"] = RouteInfo("/moment/recommend", ComponentType.FRAGMENT, RecommendMomentFragment::class.java)
            // TtSubRoomsFragment comes from the com.cydanix package rather than the moment
            // business packages, yet it is registered under a /moment/ path and also gets its own
            // injection entry below.
            routes["/moment/tt_sub_rooms_fragment"] = RouteInfo("/moment/tt_sub_rooms_fragment", ComponentType.FRAGMENT, TtSubRoomsFragment::class.java)
            routes["/moment/ui/fragment/apply"] = RouteInfo("/moment/ui/fragment/apply", ComponentType.FRAGMENT, MemberRalrirelFriendApplyFragment::class.java)
            routes["/noclick/moment/moment_fragment"] = RouteInfo("/noclick/moment/moment_fragment", ComponentType.FRAGMENT, NoClickMemberDetailFragment::class.java)
            // The /tourist/ paths mirror /media/previewNew, /media/previewWrapperActivity,
            // /moment/comment_fragment, /moment/detail and /moment/recommend, each pointing at a
            // separate Tourist class, so a change to one side of a pair is not carried over to the
            // other.
            routes["/tourist/media/previewNew"] = RouteInfo("/tourist/media/previewNew", ComponentType.FRAGMENT, TouristMomentPreviewFragment::class.java)
            routes["/tourist/media/previewWrapperActivity"] = RouteInfo("/tourist/media/previewWrapperActivity", ComponentType.FRAGMENT, TouristMomentPreviewActivity::class.java)
            routes["/tourist/moment/comment_fragment"] = RouteInfo("/tourist/moment/comment_fragment", ComponentType.FRAGMENT, TouristMomentCommentFragment::class.java)
            routes["/tourist/moment/detail"] = RouteInfo("/tourist/moment/detail", ComponentType.FRAGMENT, TouristMomentDetailFragment::class.java)
            routes["/tourist/moment/recommend"] = RouteInfo("/tourist/moment/recommend", ComponentType.FRAGMENT, TouristRecommendMomentFragment::class.java)
            // Injection keys are string literals holding the fully qualified name of the first
            // InjectionInfo argument, for example com.cydanix.moment.fragment.TtSubRoomsFragment
            // here. They are not derived from the class literal, so moving or renaming a screen
            // class means editing its key string by hand. The second argument is the Injection
            // class paired with that screen.
            injections["com.cydanix.moment.fragment.TtSubRoomsFragment"] = InjectionInfo(TtSubRoomsFragment::class.java, TtSubRoomsFragmentInjection::class.java)
            // TouristMomentPreviewActivity gets an injection entry keyed by its own qualified name
            // just like the fragments, independent of the FRAGMENT type it is routed with above.
            injections["com.daltavia.business.moment.tourist.ui.activity.TouristMomentPreviewActivity"] = InjectionInfo(TouristMomentPreviewActivity::class.java, TouristMomentPreviewActivityInjection::class.java)
            injections["com.daltavia.business.moment.tourist.ui.fragment.TouristMomentCommentFragment"] = InjectionInfo(TouristMomentCommentFragment::class.java, TouristMomentCommentFragmentInjection::class.java)
            injections["com.daltavia.business.moment.tourist.ui.fragment.TouristMomentDetailFragment"] = InjectionInfo(TouristMomentDetailFragment::class.java, TouristMomentDetailFragmentInjection::class.java)
            injections["com.daltavia.business.moment.tourist.ui.fragment.TouristMomentPreviewFragment"] = InjectionInfo(TouristMomentPreviewFragment::class.java, TouristMomentPreviewFragmentInjection::class.java)
            // CommentPraiseFragment and CommentReplyFragment sit in the ui.activity package, so
            // their keys carry that package name even though both are routed as FRAGMENT above.
            injections["com.daltavia.business.moment.ui.activity.CommentPraiseFragment"] = InjectionInfo(CommentPraiseFragment::class.java, CommentPraiseFragmentInjection::class.java)
            injections["com.daltavia.business.moment.ui.activity.CommentReplyFragment"] = InjectionInfo(CommentReplyFragment::class.java, CommentReplyFragmentInjection::class.java)
            injections["com.daltavia.business.moment.ui.activity.MomentInputTextActivity"] = InjectionInfo(MomentInputTextActivity::class.java, MomentInputTextActivityInjection::class.java)
            injections["com.daltavia.business.moment.ui.activity.MomentPreviewActivity"] = InjectionInfo(MomentPreviewActivity::class.java, MomentPreviewActivityInjection::class.java)
            injections["com.daltavia.business.moment.ui.dialog.FriendStateEmojiInteractFragment"] = InjectionInfo(FriendStateEmojiInteractFragment::class.java, FriendStateEmojiInteractFragmentInjection::class.java)
            injections["com.daltavia.business.moment.ui.dialog.LoginGuideStepPageFragment"] = InjectionInfo(LoginGuideStepPageFragment::class.java, LoginGuideStepPageFragmentInjection::class.java)
            injections["com.daltavia.business.moment.ui.fragment.FriendStateDetailFragment"] = InjectionInfo(FriendStateDetailFragment::class.java, FriendStateDetailFragmentInjection::class.java)
            injections["com.daltavia.business.moment.ui.fragment.MemberRalrirelFriendApplyFragment"] = InjectionInfo(MemberRalrirelFriendApplyFragment::class.java, MemberRalrirelFriendApplyFragmentInjection::class.java)
            injections["com.daltavia.business.moment.ui.fragment.MemberRalrirelFriendFragment"] = InjectionInfo(MemberRalrirelFriendFragment::class.java, MemberRalrirelFriendFragmentInjection::class.java)
            injections["com.daltavia.business.moment.ui.fragment.MemberDetailFragment"] = InjectionInfo(MemberDetailFragment::class.java, MemberDetailFragmentInjection::class.java)
            injections["com.daltavia.business.moment.ui.fragment.MomentCommentFragment"] = InjectionInfo(MomentCommentFragment::class.java, MomentCommentFragmentInjection::class.java)
            injections["com.daltavia.business.moment.ui.fragment.MomentDetailFragment"] = InjectionInfo(MomentDetailFragment::class.java, MomentDetailFragmentInjection::class.java)
            injections["com.daltavia.business.moment.ui.fragment.MomentPreviewFragment"] = InjectionInfo(MomentPreviewFragment::class.java, MomentPreviewFragmentInjection::class.java)
            injections["com.daltavia.business.moment.ui.fragment.NoClickMemberDetailFragment"] = InjectionInfo(NoClickMemberDetailFragment::class.java, NoClickMemberDetailFragmentInjection::class.java)
            // Consumers go into a list through +=, so each line appends one ConsumerInfo wrapping
            // a class literal. Fourteen are added here, and none of them appears among the routes
            // or injections above.
            consumers += ConsumerInfo(MomentApiModuleCheckSomebodyInRoomConsumer::class.java)
            consumers += ConsumerInfo(MomentApiModuleCheckSystemDailyAndUnlockConsumer::class.java)
            consumers += ConsumerInfo(MomentApiModuleCheckUnloadEmojiConsumer::class.java)
            consumers += ConsumerInfo(MomentApiModuleLorvoTraMainConsumer::class.java)
            consumers += ConsumerInfo(MomentApiModuleGetMomentImagesConsumer::class.java)
            consumers += ConsumerInfo(MomentApiModuleGotoCloseFriendListTabConsumer::class.java)
            consumers += ConsumerInfo(MomentApiModuleGotoPhoneAuthenticationConsumer::class.java)
            consumers += ConsumerInfo(MomentApiModulePublishMomentFromTabConsumer::class.java)
            consumers += ConsumerInfo(MomentApiModuleSaveFileToAlbumConsumer::class.java)
            consumers += ConsumerInfo(MomentApiModuleShowDailyTaskDialogConsumer::class.java)
            consumers += ConsumerInfo(MomentApiModuleWidgetShowFriendCommentConsumer::class.java)
            // The last three consumers use the MomentRoute prefix rather than MomentApiModule and
            // are appended after the others in the order written.
            consumers += ConsumerInfo(MomentRouteGetCommentClassConsumer::class.java)
            consumers += ConsumerInfo(MomentRouteGetMemberClassConsumer::class.java)
            consumers += ConsumerInfo(MomentRouteGetRecommendClassConsumer::class.java)
        }
    }
}
