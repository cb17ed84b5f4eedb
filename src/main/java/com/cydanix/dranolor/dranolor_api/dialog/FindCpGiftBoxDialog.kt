/*
 * Shows a full-screen gift-box popup that sends one gift to a chosen member, either free or paid.
 * createInstance stores the receiver, gift, scene type and free flag in the arguments, and
 * onCreate reads them back into fields. onViewCreated starts the idle box animation, sets up the
 * free or paid layout and reports an exposure event. A tap sends a request through apiOpenGift
 * when free, or through apiSendGift when paid. On a response, the box plays its opening effect;
 * 1500 ms later the dialog dismisses itself and passes the returned GiftSend to mCallback.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.tracking3.TrackEvent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.api.service.DranoLorApi
import app.roommode.AppFlavor
import app.coroutine2.Globals
import app.net.request.ApiErrorHandler.logException
import app.net.request.request
import app.image2.ImageLoader
import app.network.ApiClient
import app.live.track.LiveEventReporter
import app.live.room.DranoLorState
import app.scheduling.MainDispatcher
import app.services.ServiceLocator
import app.moment.tracking.MomentTracker
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.DialogFindCpRandomGiftBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import java.util.UUID

class FindCpGiftBoxDialog : BaseDialogFragment() {
    private var mSceneType: String? = null
    private var mGift: Gift? = null
    var mReceiver: Member? = null
    /**
     * Starts as true but is replaced in onCreate; it picks both the layout in initView and which
     * request the send button fires.
     */
    var isFree: Boolean = true
    /**
     * Receives the response's GiftSend, possibly null, only after the 1500 ms delay that follows a
     * successful response.
     */
    var mCallback: ((send: GiftSend?) -> Unit)? = null
    /**
     * Kept across onCreateView calls so the view is inflated only once per instance.
     */
    var mBinding: DialogFindCpRandomGiftBinding? = null

    companion object {
        const val BUNDLE_KEY_SCENE_TYPE = "scene_type"
        const val BUNDLE_KEY_GIFT_RECEIVER = "gift_receiver"
        const val BUNDLE_KEY_GIFT = "gift"
        const val BUNDLE_KEY_IS_FREE = "isFree"

        fun createInstance(
            friend: Member?,
            gift: Gift?,
            sceneType: String?,
            isFree: Boolean,
            callback: ((send: GiftSend?) -> Unit)?
        ): FindCpGiftBoxDialog {
            // The receiver, gift, scene and isFree go into arguments so they survive re-creation.
            // mCallback is only a field, so a re-created instance has no callback and closes
            // itself.
            val dialog = FindCpGiftBoxDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_KEY_GIFT_RECEIVER, friend)
                    putSerializable(BUNDLE_KEY_GIFT, gift)
                    putString(BUNDLE_KEY_SCENE_TYPE, sceneType)
                    putBoolean(BUNDLE_KEY_IS_FREE, isFree)
                }
                mCallback = callback
            }
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe casts turn a missing or wrongly typed value into null. For isFree, the fallback
        // to true applies only when arguments itself is null; a Bundle without the key returns
        // false from getBoolean.
        mReceiver = arguments?.getSerializable(BUNDLE_KEY_GIFT_RECEIVER) as? Member
        mGift = arguments?.getSerializable(BUNDLE_KEY_GIFT) as? Gift
        mSceneType = arguments?.getString(BUNDLE_KEY_SCENE_TYPE)
        isFree = arguments?.getBoolean(BUNDLE_KEY_IS_FREE) ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation, window sizing and the popup click report happen only while no binding exists;
        // later calls return the same root view.
        if (mBinding == null) {
            mBinding = DialogFindCpRandomGiftBinding.inflate(inflater, container, false)
            dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
            LiveEventReporter.reportCommonPopupClick("TrystDouble", "free_double_gift", "")
        }
        return mBinding?.root
    }

    /**
     * These settings run before super.onStart, so the window is full screen with no background or
     * decor padding before it is shown.
     */
    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = MATCH_PARENT
        dialog?.window?.attributes?.height = MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // With cancel disabled, back presses and outside taps don't close the dialog. In free mode
        // the close icon is hidden, so inside this class only a successful response or re-creation
        // dismisses it.
        isCancelable = false
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated instance has lost its callback, so it closes instead of sending unheard.
        if (savedInstanceState != null && mCallback == null) {
            dismissAllowingStateLoss()
            return
        }

        initView()

        eventExpose()
    }

    /**
     * Uses an empty string for attachment_id when no live room is set.
     */
    private fun eventExpose() {
        val event = TrackEvent("common_popup_expose")
            .put("\$title", "ActivityTryst2CP")
            .put("popup_type", "friend_box_time")
            .put("attachment_id", DranoLorState.instance.liveRoom?.id ?: "")
        (ServiceLocator.getService(MomentTracker::class.java))?.track(event)
    }

    private fun initView() {
        // The idle box effect starts with a loop count of -1; a response switches the count to 1
        // before the opening effect plays.
        mBinding?.svgaGiftBox?.setmLoops(-1)
        mBinding?.svgaGiftBox?.showEffect("find_cp_gift_box_default.svga")
        // In paid mode a tap on the box does nothing; only the send button starts apiSendGift.
        mBinding?.viewGiftBox?.setOnClickListener(object : NoDoubleClickListener(2500) {
            override fun onNoDoubleClick(v: View?) {
                if (isFree) {
                    LiveEventReporter.reportAppClick("TrystDouble", "free_double_gift")
                    apiOpenGift()
                }
            }
        })
        mBinding?.btnSend?.setOnClickListener(object : NoDoubleClickListener(2500) {
            override fun onNoDoubleClick(v: View?) {
                if (isFree) {
                    LiveEventReporter.reportAppClick("TrystDouble", "free_double_gift")
                    apiOpenGift()
                } else {
                    apiSendGift()
                }
            }
        })
        // Free mode shows the receiver's round avatar and hides the price and close icon. Paid
        // mode shows the gift price, 0 when there is no gift, a default gift icon and a close
        // icon.
        if (isFree) {
            mBinding?.tvTips?.text = "向TA赠送一个礼物吧~"
            mBinding?.ivFreeTag?.visibility = View.VISIBLE
            mBinding?.tvSendText?.text = "送给"
            mBinding?.tvPrice?.visibility = View.GONE
            ImageLoader.loadUrl(mBinding?.ivAvatar, mReceiver?.avatar_url, circle = true)
            mBinding?.ivClose?.visibility = View.GONE
        } else {
            mBinding?.tvTips?.text = "赠送水晶可增加本环节连麦时间3分钟"
            mBinding?.ivFreeTag?.visibility = View.GONE
            mBinding?.tvSendText?.text = "赠送"
            mBinding?.tvPrice?.text = (mGift?.price ?: 0).toString()
            mBinding?.tvPrice?.visibility = View.VISIBLE
            mBinding?.ivAvatar?.setImageResource(R.drawable.live_icon_gift_default)
            mBinding?.ivClose?.visibility = View.VISIBLE
            mBinding?.ivClose?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    /**
     * Reports the outcome of the paid send only: true from its response handler, false from its
     * error or failure handler. Unlike eventExpose, it passes a null room id through as is.
     */
    fun eventClick(isSuccess: Boolean) {
        val event = TrackEvent("mutual_click_template")
            .put("\$title", "ActivityTryst2CP")
            .put("\$element_content", "friend_box_time")
            .put("mutual_object_id", mReceiver?.id ?: "")
            .put("attachment_id", DranoLorState.instance.liveRoom?.id)
            .put("mutual_click_is_success", isSuccess)
        (ServiceLocator.getService(MomentTracker::class.java))?.track(event)
    }

    /**
     * Without a gift, it returns before any request is made, so the tap has no effect.
     */
    fun apiOpenGift() {
        val gift = mGift ?: return
        ApiClient.instance.getDefaultService(DranoLorApi::class.java)
            .sendReplacedGifts(
                gift.id,
                gift.count,
                target_source = AppFlavor.CYDANIX.value,
                sceneType = DranoLorState.instance.liveRoom?.sensorRoomType.orEmpty(),
                sceneId = DranoLorState.instance.liveRoom?.id.orEmpty(),
                category = "",
                targetId = mReceiver?.id,
                sku_type = gift.sku_type.orEmpty()
            ).request {
                // The open effect starts at once. Dismissal and the callback wait for the delayed
                // task, while the success event below is tracked right away from the gift in the
                // response, with a price of 0 if it is missing.
                setOnResponse { call, send ->
                    mBinding?.svgaGiftBox?.setmLoops(1)
                    mBinding?.svgaGiftBox?.showEffect("find_cp_gift_box_open.svga")
                    //延迟关闭，等待动画完成
                    MainDispatcher.postDelayed(1500) {
                        // The dismiss runs only while the fragment is still attached, but the
                        // callback runs either way. The caller therefore still receives the send
                        // after the fragment has been detached.
                        if (isAdded && fragmentManager != null) {
                            dismissAllowingStateLoss()
                        }
                        (mCallback)?.invoke(send)
                    }
                    val event = TrackEvent("gift_sent_success")
                        .put("gift_name", send?.gift?.name)
                        .put("gift_price", send?.gift?.price ?: 0)
                        .put("situation_type", "TrystDouble")
                        .put("target_user_id", mReceiver?.id)
                        .put("room_id", DranoLorState.instance.liveRoom?.id)
                        .put("gift_sub_type", "free_double")
                    ServiceLocator.getService(MomentTracker::class.java)?.track(event)
                }
            }
    }

    /**
     * With no gift, the request goes out with giftId 0, package_gift_id 0 and count 1. Each call
     * makes a new UUID, so two taps send two distinct requests.
     */
    fun apiSendGift() {
        ApiClient.instance.getDefaultService(DranoLorApi::class.java)
            .sendGifts(
                giftId = mGift?.id ?: 0,
                package_gift_id = mGift?.package_gift_id ?: 0,
                count = mGift?.count ?: 1,
                target_source = AppFlavor.CYDANIX.value,
                sceneType = DranoLorState.instance.liveRoom?.sensorRoomType.orEmpty(),
                sceneId = DranoLorState.instance.liveRoom?.id.orEmpty(),
                category = "",
                targetId = mReceiver?.id,
                sku_type = mGift?.sku_type.orEmpty(),
                uuid = UUID.randomUUID().toString(),
            ).request {
                setOnResponse { _, send ->
                    mBinding?.svgaGiftBox?.setmLoops(1)
                    mBinding?.svgaGiftBox?.showEffect("find_cp_gift_box_open.svga")
                    //延迟关闭，等待动画完成
                    MainDispatcher.postDelayed(1500) {
                        // As on the free path, the dismiss is skipped once the fragment is detached.
                        if (isAdded && fragmentManager != null) {
                            dismissAllowingStateLoss()
                        }
                        (mCallback)?.invoke(send)
                    }
                    // Runs straight after the response, without waiting for the delayed dismiss.
                    eventClick(true)
                }
                setOnError { _, error ->
                    eventClick(false)
                }
                // A failure is reported the same way as an error, and is also logged with the
                // application context.
                setOnFailure { _, e ->
                    eventClick(false)
                    logException(Globals.AppContext.get(), e)
                }
            }
    }
}
