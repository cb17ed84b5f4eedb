/*
 * Shows a timed gift-package offer dialog. It fills four gift slots, the price, the original price
 * and the discount from data passed in through bindData, then counts down to a deadline on the
 * main thread. bindData must be called before the view is created, because onCreateView inflates
 * once and calls initView, which reads that data and starts the countdown. The countdown runnable
 * reposts itself every second and dismisses the dialog when time runs out, and onDismiss clears
 * any pending ticks. Tapping buy calls the purchase API through PurchaseCallback. On success it
 * shows a toast, dismisses the dialog, asks the router to force-refresh the cached package data
 * and posts a purchased event.
 */
package com.cydanix.keepsake.dialog

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.cydanix.feature.common.bean.bean.ActivityGift
import com.cydanix.keepsake.databinding.DialogCpGiftPackageActivityBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

import app.core.common.network.service.ServiceManager
import app.core.common.view.image.ImageLoader
import app.core.module.base.api.enqueue
import app.base2.EventBus as EventBusManager
import app.coroutine2.Globals.ToastUtils
import time.TimeUtils
import router.Router
import app.feature.shared.model.event.gift.CpGiftPackagePurchasedEvent
import app.feature.store.api.CpGiftPackageApi

@NBSInstrumented
class CPGiftPackageActivityDialog : BaseDialogFragment() {

    private var mBinding: DialogCpGiftPackageActivityBinding? = null

    private var mViewData: CPGiftPackageActivityDialogData? = null

    // 倒计时（s）
    private var mCountDownSeconds: Long = 5

    // 倒计时 handler
    private var mCountDownHandler = Handler(Looper.getMainLooper())

    // 倒计时 runnable
    private val countDownRunnable = object : Runnable {
        override fun run() {
            // The count is decremented before it is shown, so the first tick shows one second less
            // than startCountDown computed. For example, 3725 seconds left becomes 3724, which
            // shows as 01:02:04 (3724/3600 = 1, 3724/60 = 62 and 62%60 = 2, 3724%60 = 4).
            mCountDownSeconds--
            if (mCountDownSeconds >= 0) {
                val hours = mCountDownSeconds / 60 / 60
                val minute = (mCountDownSeconds / 60) % 60
                val second = mCountDownSeconds % 60
                mBinding?.let {
                    it.tvTimeHours.text = String.format("%02d", hours)
                    it.tvTimeMinutes.text = String.format("%02d", minute)
                    it.tvTimeSeconds.text = String.format("%02d", second)
                }
                mCountDownHandler.postDelayed(this, 1000L)
            } else {
                // Reached as soon as the count drops below zero. This includes a deadline that has
                // already passed, so an expired offer closes on its first tick.
                dismissAllowingStateLoss()
            }
        }
    }

    data class CPGiftPackageActivityDialogData(
        val title1: String?,
        val title2: String?,
        val title3: String?,
        val deadLineTime: Long,
        val gift1: ActivityGift?,
        val gift2: ActivityGift?,
        val gift3: ActivityGift?,
        val gift4: ActivityGift?,
        val price: Int?,
        val original_price: Int?,
        val discount: String?,
        val product_id: String?
    )

    private fun initView() {
        /**
         * Back and outside taps cannot close the dialog, so only the close button, a successful
         * purchase or the end of the countdown dismisses it.
         */
        isCancelable = false
        mBinding?.let { binding ->
            binding.tvTitle2.text = mViewData?.title2
            binding.tvTitle3.text = mViewData?.title3

            ImageLoader.load(binding.icon1, mViewData?.gift1?.icon_url)
            binding.tvGiftName1.text = mViewData?.gift1?.name
            // Calling toString on a nullable value gives the text "null" when the gift or its
            // field is missing. The same applies to the price and discount texts below.
            binding.tvGiftCoin1.text = (mViewData?.gift1?.price).toString()
            binding.tvGiftNum1.text = (mViewData?.gift1?.count_time_desc).toString()

            ImageLoader.load(binding.icon2, mViewData?.gift2?.icon_url)
            binding.tvGiftName2.text = mViewData?.gift2?.name
            binding.tvGiftCoin2.text = (mViewData?.gift2?.price).toString()
            binding.tvGiftNum2.text = (mViewData?.gift2?.count_time_desc).toString()

            ImageLoader.load(binding.icon3, mViewData?.gift3?.icon_url)
            binding.tvGiftName3.text = mViewData?.gift3?.name
            binding.tvGiftCoin3.text = (mViewData?.gift3?.price).toString()
            binding.tvGiftNum3.text = (mViewData?.gift3?.count_time_desc).toString()

            ImageLoader.load(binding.icon4, mViewData?.gift4?.icon_url)
            binding.tvGiftName4.text = mViewData?.gift4?.name
            binding.tvGiftCoin4.text = (mViewData?.gift4?.price).toString()
            binding.tvGiftNum4.text = (mViewData?.gift4?.count_time_desc).toString()


            binding.tvPrice.text = mViewData?.price.toString() + "金币"
            binding.tvOriginalPrice.text = "原价：" + mViewData?.original_price.toString() + "金币"
            binding.tvOriginalPrice.paintFlags = binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvDiscount.text = mViewData?.discount.toString()
            binding.closeButton.setOnClickListener {
                dismissAllowingStateLoss()
            }

            binding.buyButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // On failure or error the callback receives false, and the dialog stays open
                    // with no message.
                    apiPurchase { success ->
                        if (success) {
                            ToastUtils.show("购买成功")
                            dismissAllowingStateLoss()
                            // 强制刷新缓存的CP礼包数据
                            val route = Router.build("/keepsake/get/cached_cp_gift_package")
                            route.withParam("force_refresh", true)
                            route.navigate()
                            EventBusManager.post(CpGiftPackagePurchasedEvent())
                        }
                    }
                }
            })

            // Started here so that it runs only when the binding is first created.
            startCountDown()
        }
    }

    // 购买
    private fun apiPurchase(callback: (Boolean) -> Unit) {
        ServiceManager.getService(CpGiftPackageApi::class.java)
            .purchase()
            .enqueue(callback = PurchaseCallback(callback))
    }

    // 开始倒计时
    private fun startCountDown() {
        // deadLineTime is compared in seconds against the current milliseconds divided by 1000.
        // With no data it becomes 0, which gives a negative count and an immediate dismiss.
        mCountDownSeconds = (mViewData?.deadLineTime ?: 0L) - (TimeUtils.currentTimeMillis() / 1000)
        // Removing first keeps a repeated start from running two ticks per second.
        mCountDownHandler.removeCallbacks(countDownRunnable)
        mCountDownHandler.post(countDownRunnable)
    }

    // 结束倒计时
    private fun stopCountDown() {
        // Clears every message on this handler, and only the countdown runnable is posted to it.
        mCountDownHandler.removeCallbacksAndMessages(null)
    }

    fun bindData(viewData: CPGiftPackageActivityDialogData?) {
        this.mViewData = viewData
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Router.inject(this)
        // The binding is kept when the view is recreated, so initView and the countdown start only
        // once per fragment instance.
        if (mBinding == null) {
            mBinding = DialogCpGiftPackageActivityBinding
                .inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        stopCountDown()
    }
}
