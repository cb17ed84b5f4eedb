/*
 * Finishes the publish flow after a moment-create call succeeds. onMomentCreated checks that the
 * fragment is valid and hides the progress view. With a non-null moment it then posts a create
 * event for untagged moments, persists the visibility, skin-care and message settings, tracks and
 * reports the creation, increments the stored member's moment_count, finishes the fragment and
 * posts a tab-switch event. invoke only delegates, so the handler can be passed as a (call,
 * moment) callback.
 */
package com.daltavia.business.moment.publish.ui.publish

import app.tracking3.TrackEvent
import com.daltavia.business.moment.publish.databinding.FragmentShotPublishBinding
import com.daltavia.business.moment.publish.ui.view.PublicVisibleTypeDialog
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import eventbus.post
import nav.recordPath
import publishevent.MomentCreateEvent
import report.MomentReporter
import retrofit2.Call
import service.getService
import session.UserSession
import stack.printAll
import app.state.AppState
import app.storage4.KvStoreManager
import app.event.TabIndexEvent
import app.event.TabPairBean
import app.coroutine2.Globals.ToastUtils
import app.moment.tracking.MomentTracker
import app.util.JsonUtils
import util.hideKeyboardAndClear
import util.isFragmentValid

internal class MomentCreateSuccessHandler(
    private val fragment: NewPublishFragment,
) : (Call<ResponseBaseBean<Moment>>, Moment?) -> Unit {
    fun onMomentCreated(
        call: Call<ResponseBaseBean<Moment>>,
        moment: Moment?,
    ) {
        // A null moment only hides the progress view: nothing is stored, reported or navigated.
        if (!isFragmentValid(fragment)) {
            return
        }
        (fragment.mBinding as? FragmentShotPublishBinding)?.progressView?.hide()
        if (moment == null) {
            return
        }

        // Only moments with no share tag, or a tag whose id is 0, go through this step. Each such
        // moment is marked as type "moment", labelled with detail_location, stored as text under
        // my_temporary_comment and announced through a MomentCreateEvent.
        if (moment.share_moment_tag == null || moment.share_moment_tag?.id == 0) {
            moment.type = "moment"
            moment.new_location_label = fragment.detail_location
            KvStoreManager.store.putString("my_temporary_comment", moment.toString())
            val event =
                MomentCreateEvent(
                    when (fragment.visibleType) {
                        PublicVisibleTypeDialog.allMemberType -> "createNomalMoment"
                        PublicVisibleTypeDialog.strangeMemberType -> "createNomalMoment"
                        else -> "createCloseFriendMoment"
                    },
                )
            event.addParam(JsonUtils.toJson(moment))
            post(event)
        }
        // Nothing is stored when visibleType is null. A specifyType choice is saved as
        // friendMemberType, so this code never writes specifyType to public_visible_type.
        fragment.visibleType?.let {
            if (fragment.visibleType == PublicVisibleTypeDialog.specifyType) {
                KvStoreManager.store.putInt(
                    "public_visible_type",
                    PublicVisibleTypeDialog.friendMemberType,
                )
            } else {
                KvStoreManager.store.putInt("public_visible_type", it)
            }
        }
        KvStoreManager.store.putBoolean("is_first_release", false)
        // isLocationCity decides AppState's pending flag: true sets it and false clears it.
        if (fragment.isLocationCity) {
            AppState.setPendingFlag(true)
            KvStoreManager.store.getBoolean("location_city", true)
        } else {
            AppState.setPendingFlag(false)
            KvStoreManager.store.getBoolean("location_city", false)
        }
        // The skin_car choice is both persisted and applied to AppState's debug mode.
        KvStoreManager.store.putBoolean("Skin_care", fragment.skin_car)
        AppState.setDebugMode(fragment.skin_car)
        KvStoreManager.store.putBoolean("public_message_tune", fragment.isMessage)

        ToastUtils.showToastCentered("动态发布成功")

        // 上报埋点数据
        fragment.memberId?.let { userId ->
            getService(MomentTracker::class.java)?.track(
                TrackEvent("cydanix_react")
                    .put("\$title", "photo_react_create")
                    .put("material_source", " cutout")
                    .put(
                        "react_source",
                        if (fragment.momentId == null) {
                            "message_photo"
                        } else {
                            "moment"
                        },
                    ).put(
                        "visible_type",
                        when (fragment.visibleType) {
                            // The tracking event is sent only when memberId is non-null, and
                            // react_source is message_photo when momentId is null. Visibility
                            // codes map to friends, strangers, selected or all, and anything else
                            // maps to an empty string.
                            PublicVisibleTypeDialog.friendMemberType -> "friends"
                            PublicVisibleTypeDialog.strangeMemberType -> "strangers"
                            PublicVisibleTypeDialog.specifyType -> "selected"
                            PublicVisibleTypeDialog.allMemberType -> "all"
                            else -> ""
                        },
                    ).put("react_id", userId)
                    .put(
                        "react_type",
                        if (fragment.visibleType == null && fragment.isMessage) {
                            "message"
                        } else {
                            // The earlier branch gave "message" when visibleType is null and
                            // isMessage is true. Here exactly one of those two conditions holds,
                            // giving " message_moment "; a set visibleType without isMessage gives
                            // "moment".
                            if (fragment.visibleType == null || fragment.isMessage) {
                                " message_moment "
                            } else {
                                "moment"
                            }
                        },
                    ),
            )
        }

        // A non-null momentId marks a photo reaction. Otherwise a videoContainer with at least one
        // child gives take_photo_text, and a missing binding counts as zero children, giving
        // take_photo_normal.
        val fromType: String =
            if (fragment.momentId != null) {
                "photo_reaction "
            } else {
                val childCount =
                    (fragment.mBinding as? FragmentShotPublishBinding)?.videoContainer?.childCount ?: 0
                if (childCount > 0) "take_photo_text" else "take_photo_normal"
            }
        // Same code-to-label mapping as in the tracking event, recomputed for the create report.
        val visibleType =
            when (fragment.visibleType) {
                PublicVisibleTypeDialog.friendMemberType -> "friends"
                PublicVisibleTypeDialog.strangeMemberType -> "strangers"
                PublicVisibleTypeDialog.specifyType -> "selected"
                PublicVisibleTypeDialog.allMemberType -> "all"
                else -> ""
            }
        MomentReporter.reportCreateMoment("photo_create", "photo", fromType, visibleType)
        recordPath("/moment/publish/from_tab")

        // saveMember receives NestedMemberMomentCountIncrementer, which adds one to the stored
        // member's moment_count.
        UserSession.instance.saveMember(NestedMemberMomentCountIncrementer)

        // The keyboard is hidden through requireActivity before finishAllowingStateLoss runs,
        // while the fragment is still known to be valid.
        hideKeyboardAndClear(fragment.requireActivity(), null)
        fragment.finishAllowingStateLoss()
        printAll(TakeShotFragment::class.java.simpleName)
        // A message-only publish (visibleType null, isMessage true) posts
        // TabPairBean("tab_message"); every other case posts TabIndexEvent(0, 1).
        val event =
            if (fragment.visibleType == null && fragment.isMessage) {
                TabPairBean("tab_message")
            } else {
                TabIndexEvent(0, 1)
            }
        post(event)
    }

    override fun invoke(
        call: Call<ResponseBaseBean<Moment>>,
        moment: Moment?,
    ) {
        onMomentCreated(call, moment)
    }
}
