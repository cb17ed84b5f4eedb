package com.daltavia.business.moment.publish.ui.publish

import action.ActionEvent
import app.analytics.EventTracker
import app.base2.EventBus
import com.daltavia.business.moment.publish.ui.view.PublicVisibleTypeDialog
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import app.event.TabIndexEvent
import helper.CollectionUtils
import app.live.cpgift.NavManager
import retrofit2.Call as ApiCall
import app.router.Router2
import session.UserSession
import app.state.AppState
import app.storage4.KvStoreManager
import app.coroutine2.Globals.ToastUtils
import app.util.JsonUtils
import util.isFragmentValid

/**
 * 发布成功回调
 */
class PublishSuccessCallback(
    private val fragment: PublicStickersEmojiFragment,
) : (ApiCall<ResponseBaseBean<Moment?>?>, Moment?) -> Unit {

    /**
     * Runs only while the fragment is still valid and the server returned a moment; otherwise
     * nothing is persisted, tracked or navigated.
     */
    override fun invoke(call: ApiCall<ResponseBaseBean<Moment?>?>, moment: Moment?) {
        if (!fragment.isFragmentValid() || moment == null) return
        fragment.mBinding?.loadingView?.hide()
        // Local caching, tracking and the feed event happen only when there is no share tag or its
        // id is 0; the flags, toast and navigation below run in both cases.
        if (moment.share_moment_tag == null || moment.share_moment_tag?.id == 0) {
            moment.type = "moment"
            moment.new_location_label = fragment.detail_location
            KvStoreManager.instance().putString("my_temporary_comment", moment.toString())

            // 埋点
            val titleTrack = fragment.getSensorsTitle()
            // The mapping is inverted from the flag name: mIsStickers false reports "sticker",
            // true reports "note".
            val createType = if (!fragment.mIsStickers) "sticker" else "note"
            val visibleType = when (fragment.visibleType) {
                PublicVisibleTypeDialog.friendMemberType -> "friends"
                PublicVisibleTypeDialog.strangeMemberType -> "strangers"
                PublicVisibleTypeDialog.specifyType -> "selected"
                else -> "all"
            }
            EventTracker.reportCreateMoment(titleTrack, "photo", createType, visibleType)

            Router2.navigateUrl("/moment/publish/from_tab")

            // Public and strangers-only posts count as normal moments; friends and selected-member
            // posts post the close-friend action.
            val type =
                if (fragment.visibleType == PublicVisibleTypeDialog.publicType || fragment.visibleType == PublicVisibleTypeDialog.strangeMemberType) {
                    "createNomalMoment"
                } else {
                    "createCloseFriendMoment"
                }
            // The moment is attached as JSON so receivers can insert it without refetching.
            EventBus.post(ActionEvent(type).also { it.addParam(JsonUtils.toJson(moment)) })
        }

        AppState.setSessionFlag(fragment.mVisibleToAll)

        if (fragment.isLocationCity) {
            AppState.setPendingFlag(true)
            KvStoreManager.instance().putBoolean("location_city", true)
        } else {
            AppState.setPendingFlag(false)
            KvStoreManager.instance().putBoolean("location_city", false)
        }

        fragment.visibleType?.let {
            // A "selected" visibility is stored as friends, so the saved default never needs a
            // member list.
            if (fragment.visibleType == null || fragment.visibleType != PublicVisibleTypeDialog.specifyType) {
                KvStoreManager.instance().putInt("public_visible_type", it)
            } else {
                KvStoreManager.instance()
                    .putInt("public_visible_type", PublicVisibleTypeDialog.friendMemberType)
            }
        }

        KvStoreManager.instance().put("is_first_release", false)
        ToastUtils.showText("发布成功")

        UserSession.getInstance().addListener(MomentCountIncrementer)

        // Leaves the publish screen before switching tabs, so the tab event reaches the page
        // underneath.
        NavManager.popBackStack()

        CollectionUtils.printAll(
            PublicStickersEmojiFragment::class.java.simpleName,
        )
        EventBus.post(TabIndexEvent(0, 1))
    }
}
