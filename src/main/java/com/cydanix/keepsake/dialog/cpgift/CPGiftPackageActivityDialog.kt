/*
 * Shows a timed offer for a bundle of four gifts and lets the user buy it or close it. The
 * bundle's data must be passed to bindData before the view is built, because onCreateView inflates
 * the layout once and initView fills it from that data. initView also starts a countdown on the
 * main looper that updates the timer fields every second and closes the dialog when the deadline
 * passes. A purchase tap calls the network API, and only a successful reply shows a toast, closes
 * the dialog, refreshes the cached bundle route and posts a GiftRankBean event. Each of these
 * steps also sends a DravoLinBody report with scene 10.
 */
package com.cydanix.keepsake.dialog.cpgift

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.intimacy.IntimacyService
import app.base2.EventBus
import app.dravolin.DravoLinReporter
import app.coroutine2.Globals.ToastUtils
import app.event.GiftRankBean
import app.image2.ImageLoader
import app.network.ApiClient
import app.net.request.request
import app.router.Router2
import app.text.isNullish
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.keepsake.databinding.DialogCpGiftPackageActivityBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.common.repo.DravoLinBody
import time.TimeUtils

class CPGiftPackageActivityDialog : CPGiftPackageActivityCommonDialog() {

    /**
     * Stays null until the first onCreateView, and is then kept, so later view creations reuse it
     * without running initView again.
     */
    private var mBinding: DialogCpGiftPackageActivityBinding? = null

    private var mViewData: CPGiftPackageActivityCommonDialog.CPGiftPackageActivityDialogData? = null

    /**
     * The starting value of 5 is replaced in startCountDown by the seconds left until the
     * deadline.
     */
    private var mCountDownSeconds: Long = 5
    private var mCountDownHandler = Handler(Looper.getMainLooper())
    private var countDownRunnable: Runnable = object : Runnable {
        override fun run() {
            // The value drops before it is checked, so the first tick shows one second less than
            // startCountDown computed, and the dialog closes on the tick after zero is shown.
            mCountDownSeconds--
            if (mCountDownSeconds >= 0) {
                // For example, 3725 seconds gives hour 1, minute 2 and second 5, which show as
                // "01", "02" and "05".
                val hour = mCountDownSeconds / 60 / 60
                val minute = mCountDownSeconds / 60 % 60
                val second = mCountDownSeconds % 60
                mBinding?.let {
                    it.stateTextView1.text = String.format("%02d", hour)
                    it.stateTextView2.text = String.format("%02d", minute)
                    it.stateTextView3.text = String.format("%02d", second)
                }
                // Each tick books the next tick itself, so the loop runs until the value goes
                // negative or stopCountDown clears the handler.
                mCountDownHandler.postDelayed(this, 1000)
            } else {
                // This also runs on the very first tick when the deadline is missing or already
                // past, so such a dialog closes right away.
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * onResult gets true only from onResponse, and both onError and onFailure report false.
     */
    private fun apiPurchase(onResult: (isSuccess: Boolean) -> Unit) {
        val call = ApiClient.getDefaultService(IntimacyService::class.java).purchaseAssetActivity()
        call.request {
            onResponse { _, _ ->
                onResult(true)
            }
            onError { _, _ ->
                onResult(false)
            }
            onFailure { _, _ ->
                onResult(false)
            }
        }
    }

    private fun initView() {
        // Back presses and taps outside the dialog do not close it, so it closes only through the
        // close button, a successful purchase or the end of the countdown.
        isCancelable = false
        mBinding?.let {
            it.textView18.text = mViewData?.title2
            it.textView19.text = mViewData?.title3
            val gift1 = mViewData?.gift1
            ImageLoader.loadUrlSimple(it.imageView3, gift1?.icon_url)
            // A label image is shown only when its URL is not nullish, and otherwise the view
            // keeps the visibility set in the layout.
            if (!isNullish(gift1?.label_url)) {
                it.imageView9.visibility = View.VISIBLE
                ImageLoader.loadUrlSimple(it.imageView9, gift1?.label_url)
            }
            it.textView6.text = gift1?.name
            it.textView2.text = gift1?.price.toString()
            it.textView10.text = gift1?.count_time_desc.toString()

            val gift2 = mViewData?.gift2
            ImageLoader.loadUrlSimple(it.imageView4, gift2?.icon_url)
            if (!isNullish(gift2?.label_url)) {
                it.imageView10.visibility = View.VISIBLE
                ImageLoader.loadUrlSimple(it.imageView10, gift2?.label_url)
            }
            it.textView7.text = gift2?.name
            it.textView3.text = gift2?.price.toString()
            it.textView11.text = gift2?.count_time_desc.toString()

            val gift3 = mViewData?.gift3
            ImageLoader.loadUrlSimple(it.imageView5, gift3?.icon_url)
            if (!isNullish(gift3?.label_url)) {
                it.imageView11.visibility = View.VISIBLE
                ImageLoader.loadUrlSimple(it.imageView11, gift3?.label_url)
            }
            it.textView8.text = gift3?.name
            it.textView4.text = gift3?.price.toString()
            it.textView12.text = gift3?.count_time_desc.toString()

            val gift4 = mViewData?.gift4
            ImageLoader.loadUrlSimple(it.imageView6, gift4?.icon_url)
            if (!isNullish(gift4?.label_url)) {
                it.imageView12.visibility = View.VISIBLE
                ImageLoader.loadUrlSimple(it.imageView12, gift4?.label_url)
            }
            it.textView9.text = gift4?.name
            it.textView5.text = gift4?.price.toString()
            it.textView13.text = gift4?.count_time_desc.toString()

            it.textView15.text = "${mViewData?.price}金币"

            it.textView14.text = "原价：${mViewData?.original_price}金币"
            // The strike-through flag is ORed in, so any paint flags already set are kept.
            it.textView14.paintFlags = it.textView14.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            it.textView1.text = mViewData?.discount.toString()

            // The close button reports operation 6 and then dismisses the dialog.
            it.imageView2.setOnClickListener { v ->
                val body = DravoLinBody()
                body.scene = 10
                body.operation = 6
                DravoLinReporter.report(body)
                dismissAllowingStateLoss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            it.constraintLayout1.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    apiPurchase {
                        // On a failed purchase there is no message, and the dialog stays open.
                        if (it) {
                            ToastUtils.showToastCentered("购买成功")
                            dismissAllowingStateLoss()

                            // force_refresh is set so the cached gift bundle is loaded again after
                            // the purchase.
                            val cachePackageRouter = Router2.build("/keepsake/get/cached_cp_gift_package")
                            cachePackageRouter.addParameter("force_refresh", true).execute()

                            EventBus.post(GiftRankBean())
                        }
                    }
                    // This report runs as soon as the request is sent, before its result arrives,
                    // and whether or not it succeeds.
                    val body = DravoLinBody()
                    body.scene = 10
                    body.operation = 4
                    DravoLinReporter.report(body)
                }
            })

            // The countdown starts only here, so it begins on the first inflation only.
            startCountDown()
        }
    }

    // Remaining seconds until the activity's deadline
    private fun startCountDown() {
        // Seconds are compared with now() divided by 1000. For example, a deadline of 1000 and a
        // now() of 996500 gives 1000 - 996 = 4.
        mCountDownSeconds = (mViewData?.deadLineTime ?: 0) - TimeUtils.now() / 1000
        // Any tick already queued is removed first, so two countdown loops never run at the same
        // time.
        mCountDownHandler.removeCallbacks(countDownRunnable)
        mCountDownHandler.post(countDownRunnable)
    }

    private fun stopCountDown() {
        // The null token removes every pending callback and message on this handler, not only the
        // countdown runnable.
        mCountDownHandler.removeCallbacksAndMessages(null)
    }

    /**
     * This must run before onCreateView, because initView reads mViewData only once.
     */
    override fun bindData(viewData: CPGiftPackageActivityCommonDialog.CPGiftPackageActivityDialogData) {
        this.mViewData = viewData
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Router2.initialize5(this)
        if (mBinding == null) {
            mBinding = DialogCpGiftPackageActivityBinding.inflate(inflater, container, false)
            initView()

            val body = DravoLinBody()
            body.scene = 10
            // Reported only when the binding is first created.
            body.operation = 3
            DravoLinReporter.report(body)
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()

        val body = DravoLinBody()
        body.scene = 10
        // Sends the same scene and operation values as onCreateView.
        body.operation = 3
        DravoLinReporter.report(body)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stopping here ends the countdown for every way the dialog can close.
        stopCountDown()
    }
}
