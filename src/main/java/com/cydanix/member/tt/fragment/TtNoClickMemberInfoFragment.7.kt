package com.cydanix.member.tt.fragment

import android.text.TextUtils
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.info.bean.ChatId
import com.cydanix.member.info.databinding.FragmentMemberInfoTtNoclickBinding
import com.cydanix.member.info.viewmodel.MemberInfoViewModel
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import event.AnalyticsEvent
import image.loadUrlWithOptions
import app.moment.tracking.MomentTracker
import app.live.cpgift.NavManager
import member.route.ImageResources
import router.Router
import app.services.ServiceLocator
import session.UserSession
import app.text.isNullish
import toast.showToast
import track.TrackerFacade
import tracker.EventTracker

open class TtNoClickMemberInfoFragment : BaseImmersiveFragment() {

    companion object

    /**
     * When true, the say-hi button is kept hidden.
     */
    private var hideSayHi: Boolean = false
    private var mBinding: FragmentMemberInfoTtNoclickBinding? = null
    var mTargetMember: Member? = null
    var mInfoViewModel: MemberInfoViewModel? = null
    private var mMemberId: String? = null
    private var source: String? = null
    private var fromPage: String? = null
    var mCurrentMember: Member? = null

    @SensorsDataInstrumented
    private fun notifyRelationButtonsLambda18(view: View) {
        Router.build("/moment/close_friend/invite").execute()
        TrackerFacade.trackClick("personal_page", "invite")
        // Called last so the auto-track record follows the navigation and tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun notifyRelationButtonsLambda19(fragment: TtNoClickMemberInfoFragment, view: View) {
        // Coming from the recommend list, this button starts a chat instead of opening profile
        // editing.
        if (fragment.fromPage == "recommend_people_list") {
            fragment.fromRecommendPeopleListSendMsg()
        } else {
            Router.build("/member/edit").execute()
            TrackerFacade.trackClick("personal_page", "edit_profile")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun notifyRelationButtonsLambda21(fragment: TtNoClickMemberInfoFragment, view: View) {
        // Minor mode blocks the action before the intimacy check, so such users see only this
        // toast whatever the score.
        if (UserSession.current().profile().is_young == true) {
            showToast("已开启未成年人模式，不能同意贴贴")
        } else {
            val mTargetMember: Member? = fragment.mTargetMember
            // Missing target member or missing score counts as 0, so the request is refused until
            // intimacy reaches 100; the view model is never called below that.
            if (mTargetMember?.intimacy_score ?: 0L < 100L) {
                showToast("亲密度不足，快去和ta互动提升亲密度吧～")
            } else {
                val mInfoViewModel = fragment.mInfoViewModel
                if (mInfoViewModel != null) {
                    // 2 here and 1 in the apply handlers distinguish accepting from applying; the
                    // member id may be null and is passed as is.
                    mInfoViewModel.applyFriend(2, fragment.mMemberId)
                }
                TrackerFacade.trackClickWithTarget("personal_page", "accept_friend", fragment.mMemberId)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun notifyRelationButtonsLambda23(fragment: TtNoClickMemberInfoFragment, view: View) {
        if (UserSession.current().profile().is_young == true) {
            showToast("已开启未成年人模式，不能申请贴贴")
        } else {
            val mTargetMember: Member? = fragment.mTargetMember
            if (mTargetMember?.intimacy_score ?: 0L < 100L) {
                showToast("亲密度不足，快去和ta互动提升亲密度吧～")
            } else {
                val mInfoViewModel = fragment.mInfoViewModel
                if (mInfoViewModel != null) {
                    mInfoViewModel.applyFriend(1, fragment.mMemberId)
                }
                TrackerFacade.trackClickWithTarget("personal_page", "add_friend", fragment.mMemberId)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun notifyRelationButtonsLambda25(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun notifyRelationButtonsLambda27(fragment: TtNoClickMemberInfoFragment, view: View) {
        if (UserSession.current().profile().is_young == true) {
            showToast("已开启未成年人模式，不能申请贴贴")
        } else {
            val mTargetMember: Member? = fragment.mTargetMember
            if (mTargetMember?.intimacy_score ?: 0L < 100L) {
                showToast("亲密度不足，快去和ta互动提升亲密度吧～")
            } else {
                val mInfoViewModel = fragment.mInfoViewModel
                if (mInfoViewModel != null) {
                    mInfoViewModel.applyFriend(1, fragment.mMemberId)
                }
                TrackerFacade.trackClickWithTarget("personal_page", "add_friend", fragment.mMemberId)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun notifyRelationButtonsLambda29(fragment: TtNoClickMemberInfoFragment, view: View) {
        if (UserSession.current().profile().is_young == true) {
            showToast("已开启未成年人模式，不能申请贴贴")
        } else {
            val mTargetMember: Member? = fragment.mTargetMember
            if (mTargetMember?.intimacy_score ?: 0L < 100L) {
                showToast("亲密度不足，快去和ta互动提升亲密度吧～")
            } else {
                // Same gating as the other apply handlers, but no click event is recorded on
                // success.
                val mInfoViewModel = fragment.mInfoViewModel
                if (mInfoViewModel != null) {
                    mInfoViewModel.applyFriend(1, fragment.mMemberId)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun notifySayHi(id: ChatId?) {
        // When hidden, no listener is attached, so the early return leaves any earlier listener in
        // place.
        if (this.hideSayHi) {
            mBinding?.frameLayout10?.setVisibility(View.GONE)
            return
        }
        mBinding?.frameLayout10?.setVisibility(View.VISIBLE)
        val mCurrentMember: Member? = this.mCurrentMember
        // The click listener is set only when viewing someone else; on one's own page the button
        // stays visible but keeps whatever listener it had.
        if (mCurrentMember?.id != mMemberId) {
            mBinding?.frameLayout10?.setOnClickListener { view ->
                TrackerFacade.trackClickWithTarget("personal_page", "send_message", mMemberId)
                // Order matters: a conversation source returns to the existing chat and a
                // recommend-list source takes its own path, both before the conversation id is
                // looked at.
                if (fromPage == "conversation") {
                    NavManager.goBack()
                    // Each early return records the view click itself, since the shared call at
                    // the end is skipped.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return@setOnClickListener
                }
                if (fromPage == "recommend_people_list") {
                    fromRecommendPeopleListSendMsg()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return@setOnClickListener
                }
                // A known conversation id opens the chat directly; the world feed path passes the
                // target and source instead, since the id is empty there.
                if (!isNullish(id?.conversation_id)) {
                    Router.build("/msg/conversation_detail")
                        .withParameter("conversation_id", id?.conversation_id)
                        .execute()
                } else if (fromPage == "world_feed") {
                    Router.build("/msg/conversation_detail")
                        .withParameter("conversation_id", id?.conversation_id)
                        .withParameter("from_page", fromPage)
                        .withParameter("target_id", mMemberId)
                        .execute()
                } else {
                    // Otherwise the view model is asked for a conversation, using the source
                    // recorded for this page.
                    mInfoViewModel?.requestConversation(mMemberId, source)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    private fun notifyState(member: Member) {
        val icon = member?.current_state?.icon
        // A server-provided icon wins; the default prompt is shown only on one's own page when no
        // icon is set.
        if (!TextUtils.isEmpty(icon)) {
            mBinding?.linearLayout10?.setVisibility(View.VISIBLE)
            mBinding?.linearLayout10?.setVisibility(View.VISIBLE)
            mBinding?.linearLayout10?.setBackground(drawableBg(member))
            loadUrlWithOptions(mBinding?.imageView20, member?.current_state?.icon)
            mBinding?.textView15?.setText(member?.current_state?.name)
            // -1 is the ARGB int for opaque white.
            mBinding?.textView15?.setTextColor(-1)
        } else {
            // An empty id never matches, so a member without an id falls through to the hidden
            // branch.
            if (!TextUtils.isEmpty(member?.id) && member?.id == this.mCurrentMember?.id) {
                mBinding?.linearLayout10?.setVisibility(View.VISIBLE)
                mBinding?.linearLayout10?.setVisibility(View.VISIBLE)
                mBinding?.linearLayout10?.setBackgroundResource(ImageResources.statusBackground)
                mBinding?.imageView20?.setImageResource(ImageResources.statusIcon)
                mBinding?.textView15?.setText("在干嘛")
                mBinding?.textView15?.setTextColor(-1)
            } else {
                mBinding?.linearLayout10?.setVisibility(View.GONE)
            }
        }
        // The state panel ends up hidden whichever branch ran above.
        mBinding?.linearLayout10?.setVisibility(View.GONE)
        // The listener is still attached though the panel is hidden; it only navigates when the
        // shown member is the current user, otherwise the click is just recorded.
        mBinding?.linearLayout10?.setOnClickListener { view ->
            if (!TextUtils.isEmpty(member.id)) {
                if (member.id == mCurrentMember?.id) {
                    Router.build("/moment/publish_status")
                        .withParameter("common_refer_page", "personal_homepage")
                        .execute()

                    val event = AnalyticsEvent("app_click")
                        .put("\$title", "personal_page")
                        .put("\$element_content", "status")
                    // The tracker may be unregistered; the event is then dropped without error.
                    val tracker: EventTracker? = ServiceLocator.get(MomentTracker::class.java)
                    tracker?.track(event)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

}
