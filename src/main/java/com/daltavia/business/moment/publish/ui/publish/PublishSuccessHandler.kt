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
import publishing.PublishEvent
import com.daltavia.business.moment.publish.ui.view.PublicVisibleTypeDialog
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import retrofit2.Call as ApiCall
import session.UserSession
import collection.CollectionUtils

/**
 * 发布成功处理器
 */
class PublishSuccessHandler(private val fragment: PublicStickersFragment) : (ApiCall<ResponseBaseBean<Moment>>, Moment?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<Moment>>, moment: Moment?) {
        onPublishSuccess(call, moment)
    }

    private fun onPublishSuccess(call: ApiCall<ResponseBaseBean<Moment>>, body: Moment?) {
        // A null body is ignored, and so the spinner stays visible in that case.
        if (!AppInfo.isFragmentValid(fragment) || body == null) return

        fragment.mBinding?.loadingView?.hide()

        val shareMomentTag = body.share_moment_tag
        // A moment with no share tag, or a tag id of 0, counts as an ordinary post. Only these are
        // stashed for commenting, tracked and broadcast.
        if (shareMomentTag == null || shareMomentTag.id == 0) {
            body.type = "moment"
            body.new_location_label = fragment.detail_location
            //暂存准备评论贴子
            KvStoreManager.Companion.getInstance().putString("my_temporary_comment", body.toString())

            // 埋点
            val visibleType = fragment.visibleType
            // A null or unmatched visible type is reported as "all".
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

            // Only the all and stranger types count as normal moments. Every other value,
            // including null, is broadcast as a close-friend moment.
            val flag = when (visibleType) {
                PublicVisibleTypeDialog.allMemberType -> "createNomalMoment"
                PublicVisibleTypeDialog.strangeMemberType -> "createNomalMoment"
                else -> "createCloseFriendMoment"
            }
            val event = PublishEvent(flag)
            event.setData(JsonUtils.toJson(body))
            EventBus.post(event)
        }

        // The same isLocationCity value is written to both AppState and the store, so the two stay
        // in agreement.
        if (fragment.isLocationCity) {
            AppState.pendingFlag = true
            KvStoreManager.Companion.getInstance().putBoolean("location_city", true)
        } else {
            AppState.pendingFlag = false
            KvStoreManager.Companion.getInstance().putBoolean("location_city", false)
        }

        KvStoreManager.Companion.getInstance().putBoolean("is_first_release", false)

        // A "specify" choice is not kept as a default. The next publish starts from friends-only
        // instead, and a null type leaves the stored value alone.
        fragment.visibleType?.let {
            if (it!= PublicVisibleTypeDialog.specifyType) {
                KvStoreManager.Companion.getInstance().putInt("public_visible_type", it)
            }else{
                KvStoreManager.Companion.getInstance().putInt("public_visible_type", PublicVisibleTypeDialog.friendMemberType)
            }
        }

        ToastUtils.showTextToast("发布成功")

        // The local moment count goes up by one, matching the post just created.
        UserSession.instance.updateMember(MomentCountIncrementer)

        if (AppContext.isInitialized()) {
            //关闭当前界面
            NavManager.popBackStack()
        }
        CollectionUtils.printAll(PublicStickersEmojiFragment::class.java.simpleName)
        // The tab switch is posted even when the screen was not popped.
        EventBus.post(TabIndexEvent(0,1))
    }
}
