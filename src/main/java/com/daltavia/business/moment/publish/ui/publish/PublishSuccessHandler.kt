/*
 * Runs after a publish call succeeds and branches on which page made the call. For a non-share
 * moment, it caches the moment's toString() output under my_temporary_comment and reports a create
 * event with an audience label. It also routes to the publish-from-tab URL and posts a create
 * event carrying the moment as JSON. Both pages then store the location-city and visibility
 * choices, show a success toast and bump the member's moment count. Finally they pop the page when
 * the app context is ready and post the class-name list and tab-index events.
 */
package com.daltavia.business.moment.publish.ui.publish

import app.analytics.EventTracker
import app.base2.EventBus
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.event.TabIndexEvent
import app.live.cpgift.NavManager
import app.router.Router2
import app.state.AppState
import app.storage4.KvStoreManager
import app.util.AppInfo
import app.util.JsonUtils
import app.moment.event.MomentActionEvent as PublishEvent
import app.moment.event.MomentActionEvent as MomentCreateEvent
import androidx.fragment.app.Fragment
import app.classlist.ClassNameList
import app.util.FileUtils
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.moment.publish.ui.view.PublicVisibleTypeDialog
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import retrofit2.Call as ApiCall
import session.UserSession

/**
 * 发布成功处理器: the success callback of a publish call, for the sticker page
 * (PublicStickersFragment) or the mood page (PublishMoodFragment).
 */
class PublishSuccessHandler private constructor(private val fragment: Fragment) : (ApiCall<ResponseBaseBean<Moment>>, Moment?) -> Unit {

    constructor(fragment: PublicStickersFragment) : this(fragment as Fragment)

    constructor(fragment: PublishMoodFragment) : this(fragment as Fragment)

    /**
     * Only the two public constructors exist, so fragment is always one of these two types.
     */
    override fun invoke(call: ApiCall<ResponseBaseBean<Moment>>, moment: Moment?) {
        when (fragment) {
            is PublicStickersFragment -> onPublishSuccess(fragment, call, moment)
            is PublishMoodFragment -> onMoodPublished(fragment, moment)
        }
    }

    private fun onPublishSuccess(fragment: PublicStickersFragment, call: ApiCall<ResponseBaseBean<Moment>>, body: Moment?) {
        // A null body returns before the loading view is hidden, so the spinner stays up.
        if (!AppInfo.isFragmentValid(fragment) || body == null) return

        fragment.mBinding?.loadingView?.hide()

        val shareMomentTag = body.share_moment_tag
        // A missing tag, or a tag id of 0, marks a normal moment; a real share tag skips the
        // caching, tracking, routing and create event.
        if (shareMomentTag == null || shareMomentTag.id == 0) {
            body.type = "moment"
            body.new_location_label = fragment.detail_location
            //暂存准备评论贴子
            KvStoreManager.getStore().putString("my_temporary_comment", body.toString())

            // 埋点
            val visibleType = fragment.visibleType
            // A null visibleType, or any value not matched here, is reported as all.
            val property = if (visibleType != null && visibleType == PublicVisibleTypeDialog.friendMemberType) {
                "friends"
            } else if (visibleType != null && visibleType == PublicVisibleTypeDialog.strangeMemberType) {
                "strangers"
            } else if (visibleType != null && visibleType == PublicVisibleTypeDialog.specifyType) {
                "selected"
            } else {
                "all"
            }
            EventTracker.reportCreateMoment("note", "photo", "note", property)

            Router2.navigateUrl("/moment/publish/from_tab")

            // All-members and strangers map to the normal flag; friends, specify, null and any
            // other value map to the close-friend flag.
            val flag = when (visibleType) {
                PublicVisibleTypeDialog.allMemberType -> "createNomalMoment"
                PublicVisibleTypeDialog.strangeMemberType -> "createNomalMoment"
                else -> "createCloseFriendMoment"
            }
            val event = PublishEvent(flag)
            event.data = JsonUtils.toJson(body)
            EventBus.post(event)
        }

        // The global pendingFlag and the stored location_city always carry the same value, both
        // taken from isLocationCity.
        if (fragment.isLocationCity) {
            AppState.pendingFlag = true
            KvStoreManager.getStore().putBoolean("location_city", true)
        } else {
            AppState.pendingFlag = false
            KvStoreManager.getStore().putBoolean("location_city", false)
        }

        KvStoreManager.getStore().putBoolean("is_first_release", false)

        // A specify choice is stored as friendMemberType; a null type leaves the stored value
        // unchanged.
        fragment.visibleType?.let {
            if (it!= PublicVisibleTypeDialog.specifyType) {
                KvStoreManager.getStore().putInt("public_visible_type", it)
            }else{
                KvStoreManager.getStore().putInt("public_visible_type", PublicVisibleTypeDialog.friendMemberType)
            }
        }

        ToastUtils.showTextToast("发布成功")

        // Hands MomentCountIncrementer to the member store; its invoke adds one to moment_count.
        UserSession.getMemberStore().updateMember(MomentCountIncrementer)

        // Closing the page is skipped when the app context is not initialized, but the events
        // below are still posted.
        if (AppContext.isInitialized()) {
            //关闭当前界面
            NavManager.popBackStack()
        }
        // Posts the emoji sticker fragment's simple class name, then a tab index event with 0 and
        // 1.
        EventBus.post(ClassNameList(mutableListOf(PublicStickersEmojiFragment::class.java.simpleName)))
        EventBus.post(TabIndexEvent(0,1))
    }

    /**
     * Mirrors onPublishSuccess for the mood page, with these differences: an AI-template scene
     * report, progressView instead of loadingView, deletion of the compressed video, showToast
     * instead of showTextToast, and IncrementMomentCount as the member update.
     */
    private fun onMoodPublished(fragment: PublishMoodFragment, moment: Moment?) {
        if (!AppInfo.isFragmentValid(fragment)) {
            return
        }
        // Checked after validity, so returning here also leaves the progress view shown.
        if (moment == null) {
            return
        }
        if (fragment.mScene == "MomentAiTemplatePopManager") {
            EventTracker.reportEvent("ai_moment_template", "ai_moment_word", "release")
        }
        fragment.mBinding?.let {
            it.progressView?.hide()
        }

        // Only a moment that is not a share gets cached, tracked and announced
        val shareMomentTag = moment.share_moment_tag
        if (shareMomentTag == null || shareMomentTag.id == 0) {
            moment.type = "moment"
            moment.new_location_label = fragment.detail_location
            KvStoreManager.getStore().putString("my_temporary_comment", moment.toString())
            // Audience label for the tracking event
            val visible = when (fragment.visibleType) {
                PublicVisibleTypeDialog.friendMemberType -> "friends"
                PublicVisibleTypeDialog.strangeMemberType -> "strangers"
                PublicVisibleTypeDialog.specifyType -> "selected"
                else -> "all"
            }
            EventTracker.reportCreateMoment("note", "photo", "note", visible)
            Router2.navigateUrl("/moment/publish/from_tab")
            // Uses the same mapping as the sticker page: only all-members and strangers give the
            // normal flag.
            val type = when (fragment.visibleType) {
                PublicVisibleTypeDialog.allMemberType -> {
                    "createNomalMoment"
                }

                PublicVisibleTypeDialog.strangeMemberType -> {
                    "createNomalMoment"
                }

                else -> {
                    "createCloseFriendMoment"
                }
            }
            val event = MomentCreateEvent(type).apply {
                data = JsonUtils.toJson(moment)
            }
            EventBus.post(event)
        }
        AppState.pendingFlag = fragment.isLocationCity
        KvStoreManager.getStore().putBoolean("location_city", fragment.isLocationCity)
        KvStoreManager.getStore().putBoolean("is_first_release", false)
        fragment.visibleType?.let {
            val visible = it
            // Reads fragment.visibleType again instead of visible; within this let both hold the
            // same value, so specify is stored as friendMemberType.
            if (fragment.visibleType == PublicVisibleTypeDialog.specifyType) {
                KvStoreManager.getStore().putInt("public_visible_type", PublicVisibleTypeDialog.friendMemberType)
            } else {
                KvStoreManager.getStore().putInt("public_visible_type", visible)
            }
        }
        // Removes the compressed video at mCompressVideoPath once the publish has succeeded.
        FileUtils.deletePath(fragment.mCompressVideoPath)
        ToastUtils.showToast("发布成功")
        UserSession.getMemberStore().updateMember(IncrementMomentCount)
        if (AppContext.isInitialized()) {
            NavManager.popBackStack()
        }
        EventBus.post(ClassNameList(mutableListOf(
            PublicStickersEmojiFragment::class.java.simpleName
        )))
        EventBus.post(TabIndexEvent(0, 1))
    }

    /**
     * Has the same effect as MomentCountIncrementer: moment_count goes up by one, so 4 becomes 5.
     */
    object IncrementMomentCount : Function1<Member, Unit> {
        override fun invoke(it: Member) {
            it.moment_count = it.moment_count + 1
        }
    }
}
