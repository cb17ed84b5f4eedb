/*
 * Shows a full-screen, centered, non-cancelable dialog offering to send a gift to a member, with
 * text naming the gift and receiver. newInstance puts the receiver, gift and scene type into the
 * arguments and sets the two callbacks as fields; onCreate reads the arguments back, and
 * onViewCreated builds the view and reports an exposure event. Tapping send calls the gift API. A
 * successful call dismisses the dialog, hands the returned GiftSend to the send callback and
 * reports a click event. The close icon dismisses the dialog and then runs the close callback.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.databinding.DialogFindCpRandomGiftNewBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.live.track.LiveEventReporter
import app.live.room.DranoLorState as RoomManager
import app.api.service.DranoLorApi
import app.roommode.AppFlavor
import app.services.ServiceLocator as ServiceManager
import app.tracking3.TrackEvent as EventProperties
import app.moment.tracking.MomentTracker as AnalyticsProvider
import app.net.request.ApiErrorHandler
import app.net.request.request
import app.coroutine2.Globals
import app.image2.ImageLoader
import app.network.ApiClient
import android.view.WindowManager
import java.util.UUID

/** 找 CP 房间送礼盒弹窗 */
@NBSInstrumented
class FindCpGiftBoxDialogNew : BaseDialogFragment() {

    /**
     * Kept across view recreation, so onCreateView inflates only once per fragment instance.
     */
    private var binding: DialogFindCpRandomGiftNewBinding? = null
    private var receiver: Member? = null
    private var gift: Gift? = null
    private var sceneType: String? = null
    private var callback: ((GiftSend) -> Unit)? = null
    private var closeCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key or a value of another type makes the safe cast yield null rather than
        // throw.
        receiver = arguments?.getSerializable(BUNDLE_KEY_GIFT_RECEIVER) as? Member
        gift = arguments?.getSerializable(BUNDLE_KEY_GIFT) as? Gift
        sceneType = arguments?.getString(BUNDLE_KEY_SCENE_TYPE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflating, sizing and the popup report run only when no binding exists yet, so they
        // happen once per fragment instance.
        if (binding == null) {
            binding = DialogFindCpRandomGiftNewBinding.inflate(inflater, container, false)
            dialog?.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            LiveEventReporter.reportCommonPopupClick("TrystDouble", "free_double_gift", "")
        }
        return binding?.root
    }

    override fun onStart() {
        // These window settings are applied before super.onStart.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Turning off cancel means back and outside taps do not close the dialog; only the close
        // icon or a successful send does.
        isCancelable = false
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated instance has lost its callbacks, so it closes instead of sending unheard.
        if (savedInstanceState != null && callback == null) {
            dismissAllowingStateLoss()
            return
        }
        initView()
        eventExpose()
    }

    private fun initView() {
        val giftName = gift?.name ?: ""
        val receiverName = receiver?.nickname ?: ""
        val fullText = "送出 $giftName 后可与 $receiverName 一起密\n聊30分钟,聊天、陪伴、游戏任你选"
        val spannable = SpannableString(fullText)
        // The span covers the first occurrence of the name; for a gift named "Rose" the text
        // starts "送出 Rose", so indexOf gives 3 and the span covers 3 to 7. An empty name gives a
        // zero-length span at 0.
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#DDFFF7")),
            fullText.indexOf(giftName),
            fullText.indexOf(giftName) + giftName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#FEDB7C")),
            fullText.indexOf(receiverName),
            fullText.indexOf(receiverName) + receiverName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding?.btnText?.text = spannable

        // Prefers avatar_url and falls back to avatar when it is null.
        val receiverAvatar = receiver?.avatar_url ?: receiver?.avatar
        ImageLoader.loadImage(binding?.targetAvatar, receiverAvatar, isCircle = true)

        binding?.descText?.text = "$receiverName"

        // A null count counts as 0, so the price layout is hidden.
        val hasRemainCount = (gift?.count ?: 0) > 0
        if (hasRemainCount) {
            // 礼物剩余有次数，则展示 原价
            binding?.giftPriceLayout?.visibility = View.VISIBLE
            // The price is written into the view named nickname.
            binding?.nickname?.text = "${gift?.price}"
        } else {
            binding?.giftPriceLayout?.visibility = View.GONE
        }

        binding?.closeIcon?.setOnClickListener(object : NoDoubleClickListener(2500L) {
            override fun onNoDoubleClick(view: View?) {
                // The dialog is dismissed before the close callback runs.
                dismissAllowingStateLoss()
                closeCallback?.invoke()
            }
        })

        // Sending does not dismiss here; only the success branch of apiSendGift closes the dialog.
        binding?.sendLayout?.setOnClickListener(object : NoDoubleClickListener(2500L) {
            override fun onNoDoubleClick(view: View?) {
                apiSendGift()
            }
        })
    }


    /**
     * Missing fields fall back to defaults: gift id and package id become 0 and count becomes 1. A
     * new random UUID string is passed on every call, so each tap sends a distinct value.
     */
    private fun apiSendGift() {
        val giftService = ApiClient.getDefaultService(DranoLorApi::class.java)
        val call = giftService.sendGifts(
            gift?.id ?: 0,
            gift?.package_gift_id ?: 0,
            gift?.count ?: 1,
            AppFlavor.CYDANIX.value,
            RoomManager.getCurrentRoom()?.sensorRoomType.orEmpty(),
            RoomManager.getCurrentRoom()?.id.orEmpty(),
            "",
            receiver?.id,
            gift?.sku_type.orEmpty(),
            UUID.randomUUID().toString()
        )
        // Only success closes the dialog, and the callback runs only when the response body is
        // non-null. Error and failure leave the dialog open and report a failed click; failure
        // also logs the throwable.
        call.request {
            onSuccess { _, bean ->
                dismissAllowingStateLoss()
                bean?.let { callback?.invoke(it) }
                eventClick(true)
            }
            onError { _, _ ->
                eventClick(false)
            }
            onFailure { _, throwable ->
                eventClick(false)
                ApiErrorHandler.logException(Globals.AppContext.get(), throwable)
            }
        }
    }

    /**
     * Reports whether the send succeeded; nothing is tracked when the service locator returns no
     * analytics provider.
     */
    private fun eventClick(isSuccess: Boolean) = ServiceManager.getService(AnalyticsProvider::class.java)?.track(
        EventProperties("mutual_click_template")
            .put("\$title", "ActivityTryst2CP")
            .put("\$element_content", "friend_box_time")
            .put("mutual_object_id", receiver?.id ?: "")
            .put("attachment_id", RoomManager.getCurrentRoom()?.id)
            .put("mutual_click_is_success", isSuccess)
    )

    /**
     * Sent once per view creation from onViewCreated, with an empty room id when there is no
     * current room.
     */
    private fun eventExpose() = ServiceManager.getService(AnalyticsProvider::class.java)?.track(
        EventProperties("common_popup_expose")
            .put("\$title", "ActivityTryst2CP")
            .put("popup_type", "friend_box_time")
            .put("attachment_id", RoomManager.getCurrentRoom()?.id ?: "")
    )

    override fun onResume() {
        super.onResume()
    }


    /**
     * These keys link newInstance's bundle writes to the reads in onCreate.
     */
    companion object {
        const val BUNDLE_KEY_GIFT = "gift"
        const val BUNDLE_KEY_GIFT_RECEIVER = "gift_receiver"
        const val BUNDLE_KEY_SCENE_TYPE = "scene_type"


        /**
         * The callbacks are set as fields and are not put into the arguments bundle, unlike the
         * receiver, gift and scene type, so a recreated dialog closes itself.
         */
        fun newInstance(
            receiver: Member?,
            gift: Gift?,
            sceneType: String?,
            callback: ((GiftSend) -> Unit)?,
            closeCallback: (() -> Unit)?
        ): FindCpGiftBoxDialogNew {
            val dialog = FindCpGiftBoxDialogNew()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_GIFT_RECEIVER, receiver)
            bundle.putSerializable(BUNDLE_KEY_GIFT, gift)
            bundle.putString(BUNDLE_KEY_SCENE_TYPE, sceneType)
            dialog.arguments = bundle
            // Because the callbacks live only in fields, the restored-state check in onViewCreated
            // finds callback null after recreation and closes the dialog.
            dialog.callback = callback
            dialog.closeCallback = closeCallback
            return dialog
        }
    }
}
