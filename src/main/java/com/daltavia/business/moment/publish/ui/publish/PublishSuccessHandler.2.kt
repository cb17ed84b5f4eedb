package com.daltavia.business.moment.publish.ui.publish

import app.analytics.EventTracker
import retrofit2.Call as ApiCall
import app.base2.EventBus
import app.classlist.ClassNameList
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.moment.event.MomentActionEvent as MomentCreateEvent
import app.live.cpgift.NavManager
import app.router.Router2
import session.UserSession
import app.state.AppState
import app.storage4.KvStoreManager
import app.event.TabIndexEvent
import app.util.AppInfo
import app.util.FileUtils
import app.util.JsonUtils
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.moment.publish.ui.view.PublicVisibleTypeDialog
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment

/**
 * Success callback for a publish call. It returns early when the fragment is no longer valid or
 * the moment is null.
 */
class PublishSuccessHandler(private val fragment: PublishMoodFragment) :
    Function2<ApiCall<ResponseBaseBean<Moment>>, Moment?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<Moment>>, moment: Moment?) {
        if (!AppInfo.isFragmentValid(fragment)) {
            return
        }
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
        // A null share tag or a tag id of 0 marks a plain moment. Only that case is cached,
        // tracked and posted as a MomentCreateEvent.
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
            // Only the all and stranger audiences count as a normal moment. Friends, selected and
            // a null visibleType are all posted as a close-friend moment.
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
        // Everything from here on runs for shared moments too.
        AppState.pendingFlag = fragment.isLocationCity
        KvStoreManager.getStore().putBoolean("location_city", fragment.isLocationCity)
        KvStoreManager.getStore().putBoolean("is_first_release", false)
        fragment.visibleType?.let {
            val visible = it
            // The selected audience is never remembered as the default. A later publish starts
            // from friends instead.
            if (fragment.visibleType == PublicVisibleTypeDialog.specifyType) {
                KvStoreManager.getStore().putInt("public_visible_type", PublicVisibleTypeDialog.friendMemberType)
            } else {
                KvStoreManager.getStore().putInt("public_visible_type", visible)
            }
        }
        FileUtils.deletePath(fragment.mCompressVideoPath)
        ToastUtils.showToast("发布成功")
        UserSession.getMemberStore().updateMember(IncrementMomentCount)
        // The back stack is popped only once the app context is initialized.
        if (AppContext.isInitialized()) {
            NavManager.popBackStack()
        }
        EventBus.post(ClassNameList(mutableListOf(
            PublicStickersEmojiFragment::class.java.simpleName
        )))
        EventBus.post(TabIndexEvent(0, 1))
    }

    /**
     * Session updater that adds one to the member's moment count, for example 4 becomes 5.
     */
    object IncrementMomentCount : Function1<Member, Unit> {
        override fun invoke(it: Member) {
            it.moment_count = it.moment_count + 1
        }
    }
}
