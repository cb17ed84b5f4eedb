/*
 * Shows a CP request dialog for `sendData`'s target. It displays the gift icon and a price label,
 * sends the gift through KeepsakeViewModel when the label is tapped, and closes itself after a
 * 60-second countdown. The countdown is a self-reposting Runnable on a main-thread Handler that is
 * cleared on dismiss. The dialog registers with the event bus in onCreateView, unregisters in
 * onDismiss, and posts an action-0 KeepsakeDialogSendCpEvent whenever it closes. `sendData` and
 * `sceneType` must be set before onViewCreated, because initView reads them only once.
 */
package com.cydanix.keepsake.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.util.dpToPx as dp2pxInt
import app.base2.EventBus as EventBusManager
import image.loadImage as loadUrl
import app.router.Router2
import app.text.span.BaselineImageSpan
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import toast.showToast
import com.cydanix.core.common.data.keepsake.KeepsakeDialogSendCpEvent
import com.cydanix.core.common.data.keepsake.KeepsakePageOpBean
import com.cydanix.core.common.data.keepsake.KeepsakeSendCpBean
import com.cydanix.keepsake.KeepsakeDrawables
import com.cydanix.keepsake.databinding.KeepsakeDialogMic2CpSendBinding
import com.cydanix.keepsake.viewmodel.KeepsakeViewModel
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import org.greenrobot.eventbus.ThreadMode

/**
 * Description : "申请CP"对话框
 */
class KeepsakeCpSendDialog : BaseDialogFragment() {

    private var mBinding: KeepsakeDialogMic2CpSendBinding? = null

    private var keepsakeViewModel: KeepsakeViewModel? = null
    private val mHandler = Handler(Looper.getMainLooper())
    var sendData: KeepsakeSendCpBean? = null
    var sceneType: String? = null  // 场景类型

    /**
     * Seconds left to display. It counts from 60 down to 0, so 61 labels appear, and the dialog
     * closes on the tick after "0s", about 61 seconds after the start.
     */
    private var mCountDownSeconds: Int = 60
    private var mCountDownFinishAction: (() -> Unit)? = null

    /**
     * Each run shows the current value and reschedules itself one second later. Once the counter
     * drops below zero it stops rescheduling, closes the dialog and runs the finish action if one
     * is set.
     */
    private val countDownRunnable = object : Runnable {

        @SuppressLint("SetTextI18n")
        override fun run() {
            if (mCountDownSeconds >= 0) {
                mBinding?.textFirst?.text = "${mCountDownSeconds}s"
                mCountDownSeconds--
                mHandler.postDelayed(this, 1000)
            } else {
                dismissAllowingStateLoss()
                mCountDownFinishAction?.invoke()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Router2.inject(this)
        EventBusManager.register(this)
        // The binding is inflated only on the first call, so a later onCreateView returns the same
        // root view.
        if (mBinding == null) {
            mBinding = KeepsakeDialogMic2CpSendBinding.inflate(inflater, container, false)
            dialog?.window?.run {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        return mBinding?.root
    }

    /**
     * Every way of closing ends here: the countdown, a successful send, a tap on infoLayout, or an
     * accepted action-1 event. After a successful send, listeners receive two action-0 events:
     * first the hasAccept one from handlerPageOp, then this one.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBusManager.post(
            KeepsakeDialogSendCpEvent(
                action = 0,
                targetId = sendData?.targetId,
            )
        )
        // Clearing the Handler stops the countdown. Without this, countDownRunnable would keep
        // rescheduling and writing into the binding after the dialog is gone.
        mHandler.removeCallbacksAndMessages(null)
        EventBusManager.unregister(this)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public fun onKeepsakeCpSendDialogEvent(event: KeepsakeDialogSendCpEvent) {
        // Only an action-1 event with hasAccept set closes the dialog, so the action-0 events this
        // dialog posts itself never trigger it.
        if (event.action == 1 && event.hasAccept) dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModelObserver()
    }

    /**
     * Rasterizes the coin drawable into a 14dp square bitmap and spans it over the five
     * placeholder characters "<img>" (indices 0 to 5). Returns an empty builder if the context is
     * null or the size converts to zero pixels, since createBitmap rejects a zero width.
     */
    private fun drawCoin(): SpannableStringBuilder {
        val icon = SpannableStringBuilder()
        val iconWidth = 14.dp2pxInt
        val iconHeight = 14.dp2pxInt
        if (iconWidth > 0) {
            val bitmap = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            context?.also {
                val drawable =
                    ContextCompat.getDrawable(it, KeepsakeDrawables.coinIcon)
                drawable?.setBounds(Rect(0, 0, iconWidth, iconHeight))
                drawable?.draw(canvas)
                val imageSpan = BaselineImageSpan(it, bitmap)
                icon.append("<img>")
                icon.setSpan(imageSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return icon
    }

    private fun initViewModelObserver() {
        if (keepsakeViewModel == null) {
            // The ViewModel is created only on the first call, so the observer is attached once,
            // tied to viewLifecycleOwner.
            keepsakeViewModel = ViewModelProvider(this).get(KeepsakeViewModel::class.java)
            keepsakeViewModel?.pageOpLiveData?.observeLiveData(
                false, viewLifecycleOwner, Observer { handlerPageOp(it) })
        }
    }

    /**
     * Operation 0 means the send succeeded: it reports acceptance and closes the dialog. Operation
     * 6 opens the buy-rose route and leaves the dialog open. Any other value, or a null bean, is
     * ignored.
     */
    private fun handlerPageOp(bean: KeepsakePageOpBean?) {
        when (bean?.operation) {
            0 -> {
                showToast("已申请")
                EventBusManager.post(
                    KeepsakeDialogSendCpEvent(
                        action = 0,
                        hasAccept = true,
                        targetId = sendData?.targetId,
                    )
                )
                dismissAllowingStateLoss()
            }

            6 -> {
                Router2.navigateUrl("/pay/buy_rose_dialog")
            }
        }
    }

    private fun initView() {
        startCountDown()
        mBinding?.iconSecond.loadUrl(sendData?.gift?.icon_url)
        // The label is "申请CP(", then the cost, then ")". With cost_type 0 a coin image comes
        // before the price (coin, then 520). With cost_type 1 the price is followed by "小猪券"
        // ("520小猪券").
        val secondBuilder = SpannableStringBuilder()
        secondBuilder.append("申请CP(")
        if (sendData?.gift?.cost_type == 0) {
            secondBuilder.append(drawCoin())
        }
        secondBuilder.append(sendData?.gift?.price.toString())
        if (sendData?.gift?.cost_type == 1) {
            secondBuilder.append("小猪券")
        }
        secondBuilder.append(")")
        mBinding?.textSecond?.setText(secondBuilder, TextView.BufferType.SPANNABLE)
        mBinding?.textSecond?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                sendData?.also {
                    val targetId = it.targetId
                    val gift = it.gift
                    // The gift is sent only when both the target id and the gift are present;
                    // otherwise the tap does nothing.
                    if (targetId != null && gift != null) {
                        keepsakeViewModel?.sendGiftWithDialog(
                            targetId,
                            1,
                            gift,
                            1,
                            1,
                            sendData?.roomId,
                            sceneType
                        )
                    }
                }
            }
        })
        mBinding?.infoLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                dismissAllowingStateLoss()
            }
        })
    }

    private fun startCountDown() {
        // The runnable is posted with no delay, so the first label appears on the next main-loop
        // pass.
        mHandler.post(countDownRunnable)
    }
}
