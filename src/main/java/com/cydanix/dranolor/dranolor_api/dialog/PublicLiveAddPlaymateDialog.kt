/*
 * Shows a bottom-sheet dialog in which the current user pays to add a target member as a playmate
 * from a live room. create packs the target, gift, free flag, prices and scene type into the
 * arguments, and onCreate reads them back. onCreateView inflates the layout once, and initView
 * then picks the price shown on the button. The button calls addFriend, which posts
 * payToEstablishRelation. On success it dismisses the dialog, broadcasts a relation event, reports
 * the result and passes true to mCallback. On error or failure it passes false instead.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.net.request.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.service.DranoLorApi
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.bean.CheckAddPlaymateBean
import com.cydanix.dranolor.dranolor_api.databinding.DialogLayoutAddPlaymateBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.config6.ConfigManager
import app.base2.EventBus as EventBusManager
import app.image2.ImageLoader
import app.live.room.DranoLorState
import app.model.SenderReceiverBean
import app.network.ApiClient
import app.net.request.enqueueCall
import session.UserSession
import app.charset.parseIntOrNull
import app.text.isNullish
import app.live.track.LiveEventReporter
import app.util.dpToPx as dp2pxInt

/**
 * 公开直播间添加玩伴的底部弹窗
 */
class PublicLiveAddPlaymateDialog : BaseBottomDialogFragment() {
    /**
     * Receives true after a successful pay response and false on an error or failure response. It
     * is set by create directly on the instance, not through the arguments.
     */
    var mCallback: ((Boolean) -> Unit)? = null

    private var binding: DialogLayoutAddPlaymateBinding? = null
    private var mTargetMember: Member? = null
    private var mGift: Gift? = null
    private var mIsFree: Boolean = false
    private var original_price: Int? = null
    private var discount_price: Int? = null
    var mSceneType: String = "AudioTrystTriadic"

    private var mSelf: Member? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSelf = UserSession.getInstance().currentMember
        mTargetMember = arguments?.getSerializable(BUNDLE_KEY_TARGET_MEMBER) as? Member
        mGift = arguments?.getSerializable(BUNDLE_KEY_GIFT_INFO) as? Gift
        mIsFree = arguments?.getBoolean(BUNDLE_KEY_IS_FREE, false) ?: false
        // Bundle.getInt returns 0 for a missing key, so these fields are null only when arguments
        // itself is null. A price that create did not put in the bundle therefore reads back as 0.
        original_price = arguments?.getInt(BUNDLE_ORIGINAL_PRICE)
        discount_price = arguments?.getInt(BUNDLE_DISCOUNT_PRICE)
        mSceneType = arguments?.getString(BUNDLE_KEY_SCENE_TYPE) ?: "AudioTrystTriadic"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating and calling initView only when binding is null keeps listeners and the price
        // request from running again if onCreateView is called more than once.
        if (binding == null) {
            binding = DialogLayoutAddPlaymateBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // The width fills the screen, and the height is fixed at 250 dp converted to pixels.
        dialog?.window?.attributes?.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        dialog?.window?.attributes?.run {
            height = dp2pxInt(250)
        }
    }

    private fun initView() {
        ImageLoader.loadImage(binding?.avatarImage, mSelf?.avatar, isCircle = true)
        // Uses avatar_url as a fallback when avatar is nullish.
        val avatarUrl = if (isNullish(mTargetMember?.avatar)) {
            mTargetMember?.avatar_url
        } else {
            mTargetMember?.avatar
        }
        // The target's avatar is loaded into the view named closeButton, while leftImage is the
        // view that dismisses the dialog.
        ImageLoader.loadImage(binding?.closeButton, avatarUrl, isCircle = true)
        binding?.leftImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
        // There are three pricing paths. Free shows a count of 0. A non-null gift asks the server
        // for current prices. Otherwise the prices passed in the arguments are used.
        if (mIsFree) {
            binding?.bindRelationView?.setButtonContent(
                enable = true,
                content = "加玩伴",
                count = 0,
            ) {
                addFriend()
            }
        } else {
            if (mGift != null) {
                // Uses original_gold as the count, or 0 if absent. A discount is shown only when
                // discount_gold is non-null and has_right is true. For example, original 100,
                // discount 60 and has_right true shows 100 with 60, while has_right false shows
                // just 100.
                checkAddPlaymate { isSuc, value ->
                    if (isSuc) {
                        var newPrice: Int? = null
                        if (value != null && value.discount_gold != null && value.has_right == true) {
                            newPrice = value.discount_gold
                        }
                        val originPrice = value?.original_gold ?: 0
                        binding?.bindRelationView?.setButtonContent(
                            enable = true,
                            content = "加玩伴",
                            count = originPrice,
                            discount = newPrice,
                        ) {
                            addFriend()
                        }
                    } else {
                        // mIsFree is always false in this branch, so the fallback is the gift's
                        // price, or 0.
                        val price = if (mIsFree) 0 else mGift?.price ?: 0
                        binding?.bindRelationView?.setButtonContent(
                            enable = true,
                            content = "加玩伴",
                            count = price,
                        ) {
                            addFriend()
                        }
                    }
                }
            } else {
                val oPrice = original_price ?: 0
                // A discount is shown only when it differs from the original price. For example,
                // 80 and 50 shows 50, while 80 and 80 shows none. When both keys were omitted,
                // both read as 0, so the button shows a count of 0 with no discount.
                val dPrice = if (discount_price != original_price) discount_price else null
                binding?.bindRelationView?.setButtonContent(
                    enable = true,
                    content = "加玩伴",
                    count = oPrice,
                    discount = dPrice,
                ) {
                    addFriend()
                }
            }
        }
    }

    fun addFriend() {
        // The gift id comes from the module config and falls back to 947 when the config or its
        // field is missing.
        val config = ConfigManager.getModuleConfigPref().get()
        var saintValue = 947
        if (config != null) {
            saintValue = config.audio_tryst_triadic_config?.request_friends_gift_id ?: 947
        }
        // scene_id falls back to 0 when there is no live room or its id does not parse as an int.
        // The prices sent are the argument values, even when the button showed prices from
        // checkAddPlaymate.
        val payCall = ApiClient.getDefaultService(DranoLorApi::class.java).payToEstablishRelation(
            targetId = mTargetMember?.id,
            type = 100,
            scene_id = DranoLorState.instance.liveRoom?.id?.parseIntOrNull() ?: 0,
            sceneType = mSceneType,
            gift_id = saintValue,
            original_gold_pay_pm = original_price,
            discount_gold_pay_pm = discount_price,
        )
        // On success the dialog is closed first. Then a SenderReceiverBean of type 100 carrying
        // the user and target ids, or empty strings when they are null, is posted for other
        // listeners. Finally the success is reported and true is passed to the callback.
        payCall.request {
            onResponse { call, response ->
                dismissAllowingStateLoss()
                EventBusManager.post(
                    SenderReceiverBean(
                        100,
                        UserSession.getUserId() ?: "",
                        mTargetMember?.id ?: ""
                    )
                )
                LiveEventReporter.reportMutualClickResult(
                    mSceneType,
                    "add_friend_popup",
                    mTargetMember?.id ?: "",
                    DranoLorState.instance.liveRoom?.id?.parseIntOrNull(),
                    true
                )
                mCallback?.invoke(true)
            }
            // On an error response the dialog stays open, so the user can tap again. The failure
            // is reported and false is passed to the callback.
            onError { call, response ->
                LiveEventReporter.reportMutualClickResult(
                    mSceneType,
                    "add_friend_popup",
                    mTargetMember?.id ?: "",
                    DranoLorState.instance.liveRoom?.id?.parseIntOrNull(),
                    false
                )
                mCallback?.invoke(false)
            }
            // A network or transport failure has the same outcome as onError, except that the
            // callback runs before the report.
            onFailure { _, _ ->
                mCallback?.invoke(false)
                LiveEventReporter.reportMutualClickResult(
                    mSceneType,
                    "add_friend_popup",
                    mTargetMember?.id ?: "",
                    DranoLorState.instance.liveRoom?.id?.parseIntOrNull(),
                    false
                )
            }
        }
    }

    /**
     * These keys link create, which writes the bundle, and onCreate, which reads it. Changing one
     * side without the other loses that value.
     */
    companion object {
        const val BUNDLE_KEY_TARGET_MEMBER = "target_member"
        const val BUNDLE_KEY_GIFT_INFO = "gift_info"
        const val BUNDLE_KEY_SCENE_TYPE = "scene_type"
        const val BUNDLE_KEY_IS_FREE = "is_free"
        const val BUNDLE_ORIGINAL_PRICE = "original_price"
        const val BUNDLE_DISCOUNT_PRICE = "discount_price"

        /**
         * Prices are stored only when non-null, so omitted prices read back as 0 in onCreate.
         */
        fun create(
            target: Member?,
            gift: Gift?,
            isFree: Boolean,
            originalPrice: Int? = null,
            discountPrice: Int? = null,
            sceneType: String = "AudioTrystTriadic",
            callback: ((Boolean) -> Unit)? = null,
        ): PublicLiveAddPlaymateDialog {
            val dialog = PublicLiveAddPlaymateDialog()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_TARGET_MEMBER, target)
            bundle.putSerializable(BUNDLE_KEY_GIFT_INFO, gift)
            bundle.putBoolean(BUNDLE_KEY_IS_FREE, isFree)
            if (originalPrice != null) {
                bundle.putInt(BUNDLE_ORIGINAL_PRICE, originalPrice)
            }
            if (discountPrice != null) {
                bundle.putInt(BUNDLE_DISCOUNT_PRICE, discountPrice)
            }
            bundle.putString(BUNDLE_KEY_SCENE_TYPE, sceneType)
            dialog.arguments = bundle
            dialog.mCallback = callback
            return dialog
        }
    }

    /**
     * Reduces the server check to a pair: (true, body) on a response, and (false, null) on an
     * error or failure. On false, initView falls back to the gift's price with no discount.
     */
    private fun checkAddPlaymate(callback: (isSuc: Boolean, value: CheckAddPlaymateBean?) -> Unit) {
        val call = ApiClient.getDefaultService(DranoLorApi::class.java).checkAddPlaymate()
        call.request {
            onResponse { _, response ->
                callback.invoke(true, response)
            }
            onError { _, response ->
                callback.invoke(false, null)
            }
            onFailure { _, t ->
                callback.invoke(false, null)
            }
        }
    }
}
