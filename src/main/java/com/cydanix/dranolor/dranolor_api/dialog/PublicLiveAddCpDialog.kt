/*
 * A bottom sheet that lets the current member form a CP with a target member by sending a chosen
 * gift. newInstance packs the target, gift, free flag, game id and scene type into the arguments
 * and keeps the callback on the instance, and onCreate reads the arguments back. Pressing the bind
 * button routes to the gift-sending page. If that route yields a Boolean result callback, the
 * result is reported twice, the dialog is dismissed and the result is passed to the callback.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import session.UserSession
import callback.RouterCallback as ResultCallbackHost
import app.util.dpToPx as dp2pxInt
import image.loadImage
import app.live.room.DranoLorState
import app.moment.tracking.MomentTracker
import app.live.track.LiveEventReporter
import app.router.Router2
import app.services.ServiceLocator
import app.text.isNullish
import app.tracking3.TrackEvent
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.databinding.DialogLayoutAddCpBinding
import com.cydanix.dranolor.dranolor_api.view.PublicLiveBottomBindRelationView
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment

class PublicLiveAddCpDialog : BaseBottomDialogFragment() {


    private var binding: DialogLayoutAddCpBinding? = null

    private var mSelf: Member? = null
    private var mTargetMember: Member? = null
    private var mGift: Gift? = null
    private var mIsFree = false
    private var mIsFromFindCpGame = false

    private var mGameId: Int = 0
    private var mSceneType: String = ""

    /**
     * This is set only by newInstance and is not stored in the arguments, so a fragment re-created
     * from saved state has no callback.
     */
    private var mCallback: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSelf = UserSession.currentMember
        mTargetMember = arguments?.getSerializable(BUNDLE_KEY_TARGET_MEMBER) as? Member
        mGift = arguments?.getSerializable(BUNDLE_KEY_GIFT_INFO) as? Gift
        // The elvis fallbacks cover a missing arguments bundle. They match what newInstance writes
        // by default: 0 for a null game id and "AudioTrystTriadic" for the scene type.
        mIsFree = arguments?.getBoolean(BUNDLE_KEY_IS_FREE, false) ?: false
        mIsFromFindCpGame = arguments?.getBoolean(BUNDLE_KEY_IS_FROM_CP_GAME, false) ?: false
        mGameId = arguments?.getInt(BUNDLE_KEY_GAME_ID, 0) ?: 0
        mSceneType = arguments?.getString(BUNDLE_KEY_SCENE_TYPE, "AudioTrystTriadic") ?: "AudioTrystTriadic"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initView runs only with the first inflation, because the binding is reused afterwards.
        if (null == binding) {
            binding = DialogLayoutAddCpBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // The window size is set in onStart, after the dialog window exists: full width, and a
        // height of 250 dp converted to pixels.
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = 250.dp2pxInt()
    }

    private fun initView() {
        // The avatar is used unless isNullish flags it, in which case avatar_url is used instead.
        val avatarUrl = if (isNullish(mTargetMember?.avatar)) {
            mTargetMember?.avatar_url
        } else {
            mTargetMember?.avatar
        }
        binding?.avatarImage.loadImage(mSelf?.avatar, isCircle = true)
        // The target's avatar goes into the view bound as closeButton. The leftImage view below is
        // the one that dismisses the dialog.
        binding?.closeButton.loadImage(avatarUrl, isCircle = true)
        binding?.cpIcon.loadImage(mGift?.icon_url)

        binding?.leftImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        // The count is 0 for a free pairing. Otherwise it is the gift's price, or 0 when there is
        // no gift. For example, a gift priced 520 shows 520 unless isFree is true.
        binding?.bindRelationView?.setButtonContent(enable = true, content = "组CP", count = if (mIsFree) {
            0
        } else {
            mGift?.price ?: 0
        }) {
            addCP()
        }
    }

    private fun addCP() {
        // With no gift nothing is sent. The route result is used only if it casts to a Boolean
        // callback host; if not, no report, dismissal or callback follows.
        mGift?: return
        (Router2.build3("/send/keepsake/gift")
                .addParameter("target_id", mTargetMember?.id)
                .addParameter("keepsake_gift", mGift)
                .addParameter("type", 1)
                .addParameter("scene_type", mSceneType)
                .addParameter("room_id", DranoLorState.instance.liveRoom?.id)
                .addParameter("game_id", mGameId)
                .execute() as? ResultCallbackHost<Boolean>)?.enqueue {
                    // Room ids that are not numeric become null here. For example, "123" gives 123
                    // and "abc" gives null. The tracking event below gets the raw id string
                    // instead.
                    LiveEventReporter.reportMutualClickResult(
                        title = "AudioTrystTriadic",
                        element_content = "add_cp_popup",
                        targetId = mTargetMember?.id ?: "",
                        roomId = DranoLorState.instance.liveRoom?.id?.toIntOrNull(),
                        success = it
                    )
                    dismissAllowingStateLoss()
                    mCallback?.invoke(it)
                    eventClick(it)
                }
    }

    //mutual_click+模板
    // title: ActivityTryst2CP
    // element_content: add_cp_final
    private fun eventClick(isSuccess: Boolean) {
        // Nothing is tracked when no MomentTracker service is registered. This event uses the
        // title ActivityTryst2CP, unlike the AudioTrystTriadic report in addCP.
        ServiceLocator.getService(MomentTracker::class.java)?.track(
            TrackEvent(
                "mutual_click_template").also {
                it.put("\$title", "ActivityTryst2CP")
                it.put("\$element_content", "add_cp_final")
                it.put("mutual_object_id", mTargetMember?.id ?: "")
                it.put("attachment_id", DranoLorState.instance.liveRoom?.id)
                it.put("mutual_click_is_success", isSuccess)
            }
        )
    }


    companion object {
        const val BUNDLE_KEY_TARGET_MEMBER = "target_member"
        const val BUNDLE_KEY_GIFT_INFO = "gift_info"
        const val BUNDLE_KEY_IS_FREE = "is_free"
        const val BUNDLE_KEY_IS_FROM_CP_GAME = "is_from_cp_game"
        const val BUNDLE_KEY_GAME_ID = "game_id"
        const val BUNDLE_KEY_SCENE_TYPE = "scene_type"

        /**
         * A null gameId is stored as 0, which is the same value onCreate uses when the key is
         * absent.
         */
        fun newInstance(targetMember: Member?, gift: Gift?, isFree: Boolean, isFromCpGame: Boolean, gameId: Int? = null, sceneType: String = "AudioTrystTriadic", callback: ((Boolean) -> Unit)? = null): PublicLiveAddCpDialog {
            val dialog = PublicLiveAddCpDialog()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_TARGET_MEMBER, targetMember)
            bundle.putSerializable(BUNDLE_KEY_GIFT_INFO, gift)
            bundle.putBoolean(BUNDLE_KEY_IS_FREE, isFree)
            bundle.putBoolean(BUNDLE_KEY_IS_FROM_CP_GAME, isFromCpGame)
            bundle.putInt(BUNDLE_KEY_GAME_ID, gameId ?: 0)
            bundle.putString(BUNDLE_KEY_SCENE_TYPE, sceneType)
            dialog.arguments = bundle
            dialog.mCallback = callback
            return dialog
        }
    }


    /**
     * onCreate overwrites mSceneType from the arguments, so this setting lasts only if it is
     * called after onCreate and before addCP runs.
     */
    fun setSceneType(sceneType: String) {
        mSceneType = sceneType
    }
}
