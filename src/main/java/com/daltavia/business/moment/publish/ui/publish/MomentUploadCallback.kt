/*
 * Handles a successful publish response and returns early if the fragment is no longer valid or
 * the moment is null. It reports a tracking event, hides loading, clears the publish storage
 * manager and deletes the compressed video path. Non-video posts finish at once: they cache and
 * broadcast the moment, save the visibility and city choices, show a toast, navigate, add to the
 * member's moment count, pop back and switch tabs. Video posts disable close and submit and use
 * the fragment's handler to schedule the toast at 700 ms and similar finishing steps at 1500 ms.
 */
package com.daltavia.business.moment.publish.ui.publish

import app.tracking3.TrackEvent
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.classlist.ClassNameList
import com.daltavia.business.moment.publish.ui.view.PublicVisibleTypeDialog
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import app.base2.EventBus
import app.moment.event.MomentActionEvent as MomentCreateEvent
import app.live.cpgift.NavManager
import retrofit2.Call as ApiCall
import app.router.Router2
import app.services.ServiceLocator
import session.UserSession
import app.state.AppState as AppStatusHolder
import app.storage4.KvStoreManager
import app.event.TabIndexEvent
import app.analytics.EventTracker
import app.moment.tracking.MomentTracker
import app.util.AppInfo
import app.util.FileUtils
import app.util.JsonUtils

/**
 * 动态发布请求成功的回调
 */
class MomentUploadCallback(private val fragment: PublishMomentFragment) : (ApiCall<ResponseBaseBean<Moment>>, Moment?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<Moment>>, moment: Moment?) {
        this.onUploadSuccess(call, moment)
    }

    fun onUploadSuccess(call: ApiCall<ResponseBaseBean<Moment>>, moment: Moment?) {
        if ((!AppInfo.isFragmentValid(fragment)) || moment == null) {
            return
        }

        var feature = ""
        var material_source = ""
        // A video takes priority and gives video with upload_video. Without one, images give photo
        // with upload_photo, and no images give text with an empty source.
        moment.moment_video?.let {
            feature = "video"
            material_source = "upload_video"
        } ?: let {
            feature = if (moment.moment_images.isNullOrEmpty()) "text" else "photo"
            material_source = if (moment.moment_images.isNullOrEmpty()) "" else "upload_photo"
        }

        ServiceLocator.get(MomentTracker::class.java)?.track(
            TrackEvent("cydanix_create_moment")
                .put("\$title", "publish_moment")
                .put("material_type", feature)
                .put("material_source", material_source)
                .put("visible_type", when (fragment.visibleType) {
                    PublicVisibleTypeDialog.friendMemberType -> "friends"
                    PublicVisibleTypeDialog.strangeMemberType -> "strangers"
                    PublicVisibleTypeDialog.specifyType -> "selected"
                    else -> "all"
                })
        )

        if (fragment.mScene == "MomentAiTemplatePopManager") {
            EventTracker.reportEvent("ai_moment_template", "ai_moment_picture", "release")
        }
        fragment.binding.loadingView.hide()
        fragment.mPublishStorageManager.clear()
        FileUtils.deletePath(fragment.mCompressVideoPath)
        if (!fragment.mIsVideo) {
            // The create event is posted here only when the share tag is missing or has id 0;
            // tagged moments skip it.
            val shareMomentTag = moment.share_moment_tag
            if (shareMomentTag == null || shareMomentTag.id == 0) {
                momentPublishSuccess(moment)
            }

            // A specified-member choice is saved as the friend type, any other non-null type is
            // saved as it is, and null saves nothing.
            fragment.visibleType?.let {
                when (fragment.visibleType) {
                    PublicVisibleTypeDialog.specifyType -> KvStoreManager.getStore().putInt("public_visible_type", PublicVisibleTypeDialog.friendMemberType)
                    else -> KvStoreManager.getStore().putInt("public_visible_type", it)
                }
            }

            // The city choice is written both to the in-memory flag and to the key-value store.
            if (fragment.isLocationCity) {
                AppStatusHolder.pendingFlag = true
                KvStoreManager.getStore().putBoolean("location_city", true)
            } else {
                AppStatusHolder.pendingFlag = false
                KvStoreManager.getStore().putBoolean("location_city", false)
            }
            ToastUtils.showToastCentered("动态发布成功")
            Router2.navigateUrl("/moment/publish/from_tab")
            // The shot screen by its simple name (TakeShotFragment waits on CameraX, which is not in the build).
            EventBus.post(ClassNameList(mutableListOf("TakeShotFragment")))
            UserSession.getMemberStore().updateMember(MomentCountIncrementer2.instance)
            if (AppContext.isInitialized()) {
                NavManager.popBackStack()
            }

            // The tab switch is skipped only when mFromLoveSpace equals 1.
            if (fragment.mFromLoveSpace != 1) {
                EventBus.post(TabIndexEvent(0, 1))
            }
        } else {
            // Both delays count from this moment, so the finishing step runs 800 ms after the
            // toast.
            fragment.mHandler.postDelayed({ showPublishSuccessToast(moment) }, 700)
            fragment.mHandler.postDelayed({ finishPublishing(moment, fragment) }, 1500)
            fragment.binding.closeImage.isEnabled = false
            // Close and submit stay disabled until the delayed steps run, while mIsLoading is
            // cleared at once.
            fragment.binding.submitButton.isEnabled = false
            fragment.mIsLoading = false
        }
    }

    /**
     * 缓存刚发布的动态并发送创建事件
     */
    fun momentPublishSuccess(moment: Moment) {
        // Type, location label and subject are all set before JSON serialization, so the posted
        // event includes them.
        moment.type = "moment"
        moment.new_location_label = fragment.detail_location
        KvStoreManager.getStore().putString("my_temporary_comment", moment.toString())
        // All-members and strangers visibility map to the normal event name; friends, specified
        // and null map to the close-friend name.
        val eventName = when (fragment.visibleType) {
            PublicVisibleTypeDialog.allMemberType -> "createNomalMoment"
            PublicVisibleTypeDialog.strangeMemberType -> "createNomalMoment"
            else -> "createCloseFriendMoment"
        }
        moment.subject = fragment.mMomentTheme
        MomentCreateEvent(eventName).apply { data = JsonUtils.toJson(moment) }.also {
            EventBus.post(it)
        }
    }

    companion object {
        /**
         * 视频动态发布后的延迟收尾处理
         */
        @JvmStatic
        fun finishPublishing(moment: Moment, fragment: PublishMomentFragment) {
            // Unlike momentPublishSuccess, type is set only after the string is stored and the
            // event is posted, so both keep the type the moment had before.
            moment.new_location_label = fragment.detail_location
            KvStoreManager.getStore().putString("my_temporary_comment", moment.toString())
            moment.subject = fragment.mMomentTheme
            val eventName = when (fragment.visibleType) {
                PublicVisibleTypeDialog.allMemberType -> "createNomalMoment"
                PublicVisibleTypeDialog.strangeMemberType -> "createNomalMoment"
                else -> "createCloseFriendMoment"
            }
            MomentCreateEvent(eventName).apply { data = JsonUtils.toJson(moment) }.also {
                EventBus.post(it)
            }

            moment.type = "moment"
            // Posts an empty class name list, unlike the non-video path.
            EventBus.post(ClassNameList(ArrayList<String>()))
            UserSession.getMemberStore().updateMember(MomentCountIncrementer)
            if (AppContext.isInitialized()) {
                NavManager.popBackStack()
            }

            if (fragment.mFromLoveSpace != 1) {
                EventBus.post(TabIndexEvent(0, 1))
            }
        }

        @JvmStatic
        fun showPublishSuccessToast(moment: Moment) {
            // The type is set here, before finishPublishing runs 800 ms later.
            moment.type = "moment"
            ToastUtils.showToastCentered("动态发布成功")
        }
    }
}
