/*
 * Shows a dialog that cannot be cancelled, for opening a blind-box gift, with a visible countdown
 * that closes it when time runs out. initView reads mData once to choose between the CP layout and
 * the confirm-button layout and to start the countdown, so bindData and setOpenAction should be
 * called before the view is created. stateLayout and confirmButton both send the open request. A
 * successful response passes the GiftSend to the open action, posts GiftOpenedEvent and dismisses.
 * A main-looper Handler drives the countdown ticks, and onDismiss clears that Handler.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.net.request.request

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.service.DranoLorApi
import app.base2.EventBus
import app.common.ScreenUtils2
import app.config6.ConfigManager
import app.coroutine2.Globals
import app.image2.ImageLoader
import app.live.track.LiveRoomTracker
import app.live.track.RoomModeMapper
import app.model.GiftOpenedEvent
import app.net.request.ApiErrorHandler
import app.net.request.enqueueCall
import app.network.ApiClient
import app.roommode.AppFlavor
import app.roommode.BoxType
import app.roommode.PartyPageType
import app.text.span.BaselineImageSpan
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogCpGiftCountDownBinding
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.uikit.containers.BaseDialogFragment

class PublicLiveCPGiftCountDownDialog : BaseDialogFragment() {

    private val TAG = PublicLiveCPGiftCountDownDialog::class.java.simpleName

    private var mBinding: PublicLiveDialogCpGiftCountDownBinding? = null
    /**
     * The countdown ticker shows this value and then lowers it by one on each tick. Starting at
     * 30, it shows 30s down to 0s over 31 ticks and dismisses on the next tick.
     */
    private var mCountDownSeconds = 30
    private var mCountDownFinishAction: (() -> Unit)? = null
    private var mData: Gift? = null
    private var mSceneId: String? = null
    private var mSceneType: PartyPageType? = null

    /**
     * This Handler is bound to the main looper, so each tick and text update runs on the UI
     * thread.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    private val showDialogRunnable = ShowDialogTask()
    private val countDownRunnable = CountDownTicker()

    private var openAction: ((GiftSend) -> Unit)? = null

    /**
     * Builds the request from mData. A missing id or package id falls back to 0, and a missing
     * count falls back to 1. An error response or a failure is only logged, so the dialog stays
     * open and the countdown keeps running.
     */
    private fun apiOpenGift() {
        val service = ApiClient.getDefaultService(DranoLorApi::class.java)
        val call = service.sendGifts(
            mData?.id ?: 0,
            mData?.package_gift_id ?: 0,
            mData?.count ?: 1,
            AppFlavor.CYDANIX.value,
            mSceneType?.value.orEmpty(),
            mSceneId.orEmpty(),
            BoxType.CP_BLIND_BOX.value,
            mData?.bind_member?.id,
            "rose",
            mData?.uuid.orEmpty()
        )
        call.request {
            // The open action runs only when the response body is non-null. The event is posted
            // and the dialog dismissed in either case.
            onResponse { _, giftSend ->
                giftSend?.let { openAction?.invoke(it) }
                EventBus.post(GiftOpenedEvent())
                dismissAllowingStateLoss()
            }
            onError { _, _ ->
                Log.w(TAG, "Gift open request returned an error response")
            }
            onFailure { _, e ->
                ApiErrorHandler.logException(Globals.AppContext.get(), e)
            }
        }
    }

    /**
     * Returns this dialog so that the call can be chained after construction.
     */
    fun setOpenAction(action: (GiftSend) -> Unit): PublicLiveCPGiftCountDownDialog {
        openAction = action
        return this
    }

    /**
     * Only stores the values. The views are not refreshed, so a call after onCreateView has no
     * effect on what is already shown.
     */
    fun bindData(gift: Gift?, roomMode: Int?, sceneId: String?) {
        mData = gift
        mSceneId = sceneId
        mSceneType = RoomModeMapper.mapRoomMode(roomMode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is cached, so if the view is recreated, initView does not run again and the
        // countdown is not restarted.
        if (mBinding == null) {
            mBinding = PublicLiveDialogCpGiftCountDownBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        // Back presses and outside taps cannot close the dialog. Only tapping giftStateLayout, a
        // successful open, or the end of the countdown close it.
        isCancelable = false
        mBinding?.let { binding ->
            ImageLoader
                ?.loadResource(
                    binding.iconThree,
                    ResourceIds.defaultGiftIcon
                )
        }
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mBinding?.giftStateLayout?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        val isCp = checkIsCp()
        if (isCp) {
            mBinding?.stateLayout?.show()
            mBinding?.confirmButton?.hide()
            mBinding?.countText?.text = "开启CP水晶"
            mBinding?.subtitleText?.text =
                SpannableStringBuilder()
                    .append("(")
                    .append(
                        drawImg(
                            BitmapFactory.decodeResource(
                                this@PublicLiveCPGiftCountDownDialog.context?.resources,
                                ResourceIds.priceIcon
                            )
                        )
                    )
                    .append((mData?.pkg_gift_price ?: 0).toString())
                    .append(")")
            // In the CP layout, the divider and second icon appear only when
            // free_cp_blind_box_times is above zero. A null value counts as zero.
            if ((mData?.free_cp_blind_box_times ?: 0) > 0) {
                mBinding?.dividerOne?.show()
                mBinding?.iconTwo?.show()
            }
        } else {
            mBinding?.stateLayout?.hide()
            mBinding?.dividerOne?.hide()
            mBinding?.iconTwo?.hide()
            mBinding?.confirmButton?.show()
            mBinding?.confirmButton?.text =
                SpannableStringBuilder()
                    .append("开启密友水晶")
                    .append("(")
                    .append(
                        drawImg(
                            BitmapFactory.decodeResource(
                                this@PublicLiveCPGiftCountDownDialog.context?.resources,
                                ResourceIds.priceIcon
                            )
                        )
                    )
                    .append((mData?.pkg_gift_price ?: 0).toString())
                    .append(")")
        }
        mBinding?.stateLayout?.setOnClickListener {
            apiOpenGift()
        }
        mBinding?.confirmButton?.setOnClickListener {
            apiOpenGift()
        }

        // Runs synchronously, not posted, so the icon load and the first countdown tick happen
        // while the view is being built.
        showDialogRunnable.run()

        LiveRoomTracker.trackCpGiftShow(mData)
    }

    private fun startCountDown() {
        mHandler.post(countDownRunnable)
    }

    /**
     * Renders bmp into a new bitmap that is 15dp square, then attaches it as an image span over a
     * placeholder text followed by a space. If the dp conversion gives zero or less, the result is
     * an empty builder and only the price text appears.
     */
    private fun drawImg(bmp: Bitmap?): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        val iconHeight = ScreenUtils2.dpToPx(15F)
        val iconWidth = ScreenUtils2.dpToPx(15F)
        if (iconWidth > 0) {
            val b = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888)
            val c = Canvas(b)
            // When decoding fails and bmp is null, the blank transparent bitmap is still used for
            // the span, which keeps the spacing.
            if (bmp != null) {
                val bd = BitmapDrawable(this@PublicLiveCPGiftCountDownDialog.context?.resources, bmp)
                bd.bounds = Rect(0, 0, iconWidth, iconHeight)
                bd.draw(c)
            }
            val imageSpan = BaselineImageSpan(Globals.AppContext.get(), b)
            val spanText =
                "<img>"
            spannableStringBuilder.append(spanText)
            spannableStringBuilder.append(" ")
            spannableStringBuilder.setSpan(
                imageSpan,
                0,
                spanText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableStringBuilder
    }

    /**
     * Returns true only when the bound gift's id equals the configured CP blind-box gift id. A
     * built-in id is used when that config is absent. Returns false when there is no gift.
     */
    private fun checkIsCp(): Boolean {
        var isCp = false
        if (mData != null) {
            val gift_id = mData!!.id
            val mConfiguration =
                ConfigManager.getModuleConfigPref().get()
            val config_gift_id =
                mConfiguration?.cp_blind_box_base_config?.gift_id
                    ?: 0x397
            isCp = gift_id == config_gift_id
        }
        return isCp
    }

    /**
     * Shows the countdown area, loads the gift icon from its URL over the default icon set in
     * initView, and then starts ticking.
     */
    private inner class ShowDialogTask : Runnable {
        override fun run() {
            mBinding?.countDownLayout?.show()
            if (ImageLoader != null) {
                ImageLoader.loadImage(
                    mBinding?.iconThree,
                    mData?.icon_url
                )
            }
            startCountDown()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Passing null removes every pending callback, so the countdown ticker stops after the
        // dialog closes.
        mHandler.removeCallbacksAndMessages(null)
    }

    private inner class CountDownTicker : Runnable {

        override fun run() {
            // The value is shown before it is lowered. For example, 0 shows "0s" and becomes -1,
            // and the tick one second later takes the dismiss branch.
            if (mCountDownSeconds >= 0) {
                mBinding?.titleText?.text = "${mCountDownSeconds}s"
                mCountDownSeconds--
                mHandler.postDelayed(this, 1000L)
            } else {
                // The dialog is dismissed before the finish action runs, and
                // mCountDownFinishAction is invoked only if it is non-null.
                dismissAllowingStateLoss()
                mCountDownFinishAction?.invoke()
            }
        }
    }
}
