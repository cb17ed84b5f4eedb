/*
 * Handles a successful publish response for the sticker and emoji publishing fragment and then
 * leaves the screen. A moment with no share tag is cached, reported to analytics, routed and
 * broadcast as a create event. Every non-null moment then has its visibility and location
 * preferences saved, raises the member's moment count, pops the back stack and posts events that
 * close the fragment and switch tabs.
 */
package com.daltavia.business.moment.publish.ui.publish

import app.moment.event.MomentActionEvent as ActionEvent
import app.classlist.ClassNameList
import app.analytics.EventTracker
import app.base2.EventBus
import com.daltavia.business.moment.publish.ui.view.PublicVisibleTypeDialog
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import app.event.TabIndexEvent
import app.live.cpgift.NavManager
import retrofit2.Call as ApiCall
import app.router.Router2
import session.UserSession
import app.state.AppState
import app.storage4.KvStoreManager
import app.coroutine2.Globals.ToastUtils
import app.util.JsonUtils
import app.util.isFragmentValid

/**
 * 发布成功回调
 */
class PublishSuccessCallback(
    private val fragment: PublicStickersEmojiFragment,
) : (ApiCall<ResponseBaseBean<Moment>>, Moment?) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<Moment>>, moment: Moment?) {
        // If the moment is null or the fragment is invalid, the method stops here and none of the
        // storage, toast or navigation below runs.
        if (!fragment.isFragmentValid() || moment == null) return
        fragment.mBinding?.loadingView?.hide()
        // Only a moment with no share tag, or with a tag whose id is 0, gets the caching,
        // tracking, routing and create event below.
        if (moment.share_moment_tag == null || moment.share_moment_tag?.id == 0) {
            moment.type = "moment"
            moment.new_location_label = fragment.detail_location
            KvStoreManager.getStore().putString("my_temporary_comment", moment.toString())

            // 埋点
            val titleTrack = fragment.getSensorsTitle()
            val createType = if (!fragment.mIsStickers) "sticker" else "note"
            // Any type other than the three listed, including null, is reported as "all".
            val visibleType = when (fragment.visibleType) {
                PublicVisibleTypeDialog.friendMemberType -> "friends"
                PublicVisibleTypeDialog.strangeMemberType -> "strangers"
                PublicVisibleTypeDialog.specifyType -> "selected"
                else -> "all"
            }
            EventTracker.reportCreateMoment(titleTrack, "photo", createType, visibleType)

            Router2.navigateUrl("/moment/publish/from_tab")

            // All-member and stranger visibility count as a normal moment. Friends, selected
            // members and any other value are posted as a close-friend moment.
            val type =
                if (fragment.visibleType == PublicVisibleTypeDialog.allMemberType || fragment.visibleType == PublicVisibleTypeDialog.strangeMemberType) {
                    "createNomalMoment"
                } else {
                    "createCloseFriendMoment"
                }
            EventBus.post(ActionEvent(type).also { it.data = JsonUtils.toJson(moment) })
        }

        AppState.sessionFlag = fragment.mVisibleToAll

        // Keeps the in-memory flag and the stored "location_city" flag in step.
        if (fragment.isLocationCity) {
            AppState.pendingFlag = true
            KvStoreManager.getStore().putBoolean("location_city", true)
        } else {
            AppState.pendingFlag = false
            KvStoreManager.getStore().putBoolean("location_city", false)
        }

        // A null visibleType leaves the stored value unchanged. The selected-members type is saved
        // as friendMemberType, and every other type is saved as itself.
        fragment.visibleType?.let {
            if (fragment.visibleType == null || fragment.visibleType != PublicVisibleTypeDialog.specifyType) {
                KvStoreManager.getStore().putInt("public_visible_type", it)
            } else {
                KvStoreManager.getStore()
                    .putInt("public_visible_type", PublicVisibleTypeDialog.friendMemberType)
            }
        }

        KvStoreManager.getStore().putBoolean("is_first_release", false)
        ToastUtils.showToast("发布成功")

        UserSession.getMemberStore().updateMember(MomentCountIncrementer)

        NavManager.popBackStack()

        // Posts the fragment's simple class name and then a TabIndexEvent(0, 1).
        EventBus.post(ClassNameList(mutableListOf(PublicStickersEmojiFragment::class.java.simpleName)))
        EventBus.post(TabIndexEvent(0, 1))
    }
}
