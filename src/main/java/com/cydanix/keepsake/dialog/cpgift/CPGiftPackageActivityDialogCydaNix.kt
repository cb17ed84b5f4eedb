/*
 * Shows a full-screen, non-cancelable offer dialog that lists four gifts with a bundle price, runs
 * a countdown to the offer's deadline, and lets the user buy the bundle or close the dialog.
 * bindData stores the offer before the view exists. onCreateView inflates the layout once and
 * fills it through initView, which also wires the buttons, starts the per-second countdown on the
 * main-thread Handler and asks for the first-pay banner. Ticks end when the deadline passes, which
 * dismisses the dialog, or when onDismiss clears the Handler.
 */
package com.cydanix.keepsake.dialog.cpgift

import app.analytics.EventTracker
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.dravolin.DravoLinReporter
import callback.RouterCallback
import com.cydanix.core.common.data.pay.FirstPayStatusBean
import com.cydanix.keepsake.databinding.DialogCpGiftPackageActivityCydanixBinding
import com.cydanix.setVisibleOrGone
import com.cydanix.show
import com.daltavia.core.common.kotlin_ext.awaitValue
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.common.repo.DravoLinBody
import app.event.GiftRankBean
import app.base2.EventBus
import app.base2.FlowEventBus
import app.image2.ImageLoader
import api.intimacy.IntimacyService
import kotlinx.coroutines.launch
import app.network.ApiClient
import app.net.request.request
import app.router.Router2
import app.text.isNullish
import time.TimeUtils
import app.coroutine2.Globals.ToastUtils
import session.UserSession

class CPGiftPackageActivityDialogCydaNix : CPGiftPackageActivityCommonDialog() {

    /**
     * Null until the first onCreateView; after that it is reused, so initView and the open report
     * run only once per instance.
     */
    private var mBinding: DialogCpGiftPackageActivityCydanixBinding? = null
    /**
     * Read by initView and startCountDown, so bindData has to run before the view is created or
     * every field shows null data.
     */
    private var mViewData: CPGiftPackageActivityCommonDialog.CPGiftPackageActivityDialogData? = null
    /**
     * Seconds left until the deadline; startCountDown overwrites the default of 5 before the first
     * tick.
     */
    private var mCountDownSeconds = 5L
    /**
     * Bound to the main looper so the runnable can touch views; stopCountDown clears every message
     * posted here.
     */
    private val mCountDownHandler = Handler(Looper.getMainLooper())

    // Ticks once per second; dismisses the dialog once the deadline has passed
    private val countDownRunnable = object : Runnable {
        override fun run() {
            // The value is decremented before the check, so a start value of 0 or below dismisses
            // on the first tick. For a value of 90061, the first tick shows 90060: one day, 01
            // hour, 01 minute and 00 seconds.
            mCountDownSeconds--
            if (mCountDownSeconds >= 0) {
                val days = mCountDownSeconds / 60 / 60 / 24
                val hourOfDay = mCountDownSeconds / 60 / 60 % 24
                val minute = mCountDownSeconds / 60 % 60
                val second = mCountDownSeconds % 60
                mBinding?.apply {
                    // The day labels are shown only while at least a full day is left; otherwise
                    // only the hour, minute and second fields are visible.
                    textView16.setVisibleOrGone(days > 0)
                    textView17.setVisibleOrGone(days > 0)
                    textView16.text = "${days}天"
                    stateTextView2.text = String.format("%02d", hourOfDay)
                    stateTextView3.text = String.format("%02d", minute)
                    stateTextView4.text = String.format("%02d", second)
                }
                // Posts itself again, so the loop runs until the count goes negative or the
                // Handler is cleared.
                mCountDownHandler.postDelayed(this, 1000)
            } else {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun bindData(viewData: CPGiftPackageActivityCommonDialog.CPGiftPackageActivityDialogData) {
        mViewData = viewData
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Router2.inject(this)
        // Guards against inflating again when the fragment recreates its view, so the existing
        // binding and its listeners are returned.
        if (mBinding == null) {
            mBinding = DialogCpGiftPackageActivityCydanixBinding.inflate(inflater, container, false)
            initView()
            DravoLinReporter.report(DravoLinBody().also {
                it.scene = 10
                it.operation = 3
            })
        }
        return mBinding?.root
    }

    private fun initView() {
        // The back key and outside taps do nothing. The dialog closes only through the close
        // button, a successful purchase, the deadline passing or the banner tap.
        setCancelable(false)
        mBinding?.apply {
            val gift1 = mViewData?.gift1
            ImageLoader.loadUrl(imageView4, gift1?.icon_url)
            // The label image is made visible only when a label URL is present; otherwise it keeps
            // its layout visibility. The same four-step block repeats for gifts 2 to 4 with their
            // own views.
            if (!gift1?.label_url.isNullish()) {
                imageView9.visibility = View.VISIBLE
                ImageLoader.loadUrl(imageView9, gift1?.label_url)
            }
            textView6.text = gift1?.name
            textView2.text = gift1?.price.toString()
            textView10.text = gift1?.count_time_desc.toString()

            val gift2 = mViewData?.gift2
            ImageLoader.loadUrl(imageView5, gift2?.icon_url)
            if (!gift2?.label_url.isNullish()) {
                imageView10.visibility = View.VISIBLE
                ImageLoader.loadUrl(imageView10, gift2?.label_url)
            }
            textView7.text = gift2?.name
            textView3.text = gift2?.price.toString()
            textView11.text = gift2?.count_time_desc.toString()

            val gift3 = mViewData?.gift3
            ImageLoader.loadUrl(imageView6, gift3?.icon_url)
            if (!gift3?.label_url.isNullish()) {
                imageView11.visibility = View.VISIBLE
                ImageLoader.loadUrl(imageView11, gift3?.label_url)
            }
            textView8.text = gift3?.name
            textView4.text = gift3?.price.toString()
            textView12.text = gift3?.count_time_desc.toString()

            val gift4 = mViewData?.gift4
            ImageLoader.loadUrl(imageView7, gift4?.icon_url)
            if (!gift4?.label_url.isNullish()) {
                imageView12.visibility = View.VISIBLE
                ImageLoader.loadUrl(imageView12, gift4?.label_url)
            }
            textView9.text = gift4?.name
            textView5.text = gift4?.price.toString()
            textView13.text = gift4?.count_time_desc.toString()

            textView15.text = "${mViewData?.price}金币"
            textView14.text = "原价：${mViewData?.original_price}金币"
            // ORs the flag into the existing flags so the other paint settings are kept and the
            // original price is struck through.
            textView14.paintFlags = textView14.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            textView1.text = mViewData?.discount.toString()
            imageView2.setOnClickListener {
                DravoLinReporter
                    .report(DravoLinBody().also {
                        it.scene = 10
                        it.operation = 6
                    })
                EventTracker.reportAppClick("new_cp_gift", "close")
                dismissAllowingStateLoss()
            }
            constraintLayout1.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Only the success path has an effect: it shows a toast, closes the dialog,
                    // forces a refresh of the cached gift package and posts GiftRankBean on both
                    // event buses. A failure leaves the dialog open with no message.
                    apiPurchase {
                        if (it) {
                            ToastUtils.showToast("购买成功")
                            dismissAllowingStateLoss()
                            Router2.build("/keepsake/get/cached_cp_gift_package")
                                .addParameter("force_refresh", true)
                                .execute()
                            EventBus.post(GiftRankBean())
                            FlowEventBus.tryEmit(GiftRankBean())
                        }
                    }
                    // These reports run as soon as the tap starts the request, not after it
                    // completes, so they count taps rather than successful purchases.
                    DravoLinReporter
                        .report(DravoLinBody().also {
                            it.scene = 10
                            it.operation = 4
                        })
                    EventTracker.reportAppClick("new_cp_gift", "buy")
                }
            })
            startCountDown()
            initFirstPayGuide()
        }
    }

    /**
     * Maps the request outcome to a boolean: a normal response gives true, while both error and
     * failure callbacks give false.
     */
    private fun apiPurchase(callback: (Boolean) -> Unit) {
        ApiClient
            .getDefaultService(IntimacyService::class.java)
            .purchaseAssetActivity()
            .request {
                onResponse { _, _ ->
                    callback.invoke(true)
                }
                onError { _, _ ->
                    callback.invoke(false)
                }
                onFailure { _, _ ->
                    callback.invoke(false)
                }
            }
    }

    private fun startCountDown() {
        // Converts the current time in milliseconds to seconds to match deadLineTime. A missing
        // deadline counts as 0, which gives a negative value, so the first tick dismisses the
        // dialog.
        mCountDownSeconds = (mViewData?.deadLineTime ?: 0L) - TimeUtils.currentTimeMillis() / 1000
        // Removes any pending tick so that calling this again does not run two loops at once.
        mCountDownHandler.removeCallbacks(countDownRunnable)
        mCountDownHandler.post(countDownRunnable)
    }

    private fun stopCountDown() {
        mCountDownHandler.removeCallbacksAndMessages(null)
    }

    // Shows the first-charge banner when the first-pay activity is active
    private fun initFirstPayGuide() {
        // Runs in the fragment's lifecycle scope, so the wait stops when the fragment is
        // destroyed.
        lifecycleScope.launch {
            val status =
                (Router2.build("/keepsake/get/first_paid_status")
                    .execute() as RouterCallback<FirstPayStatusBean>).awaitValue()
            // The banner appears only when the activity is active and a footer image is present;
            // otherwise imageView3 keeps its layout state.
            if (status.activate == true) {
                val footerImage = status.footer_image
                if (footerImage != null) {
                    mBinding?.imageView3?.show()
                    ImageLoader.loadUrl(mBinding?.imageView3, footerImage)
                    // Tapping the banner closes this dialog first and then routes to the
                    // first-charge dialog with a source tag.
                    mBinding?.imageView3?.setOnNoDoubleClickListenerWithEffect {
                        dismissAllowingStateLoss()
                        Router2.build("/keepsake/first_charge_guide_dialog")
                            .addParameter("popup_source", "manual_click_banner")
                            .execute()
                    }
                }
            }
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onStart() {
        super.onStart()
        // Runs on every start so the window fills the screen in both directions instead of using
        // the dialog's default size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the Handler so no tick can touch views or call dismiss again after the dialog has
        // closed.
        stopCountDown()
    }

    override fun onDestroy() {
        super.onDestroy()
        DravoLinReporter
            .report(DravoLinBody().also {
                it.scene = 10
                it.operation = 3
            })
    }

    override fun onResume() {
        super.onResume()
        // Logs a page view each time the dialog resumes, along with the current login state.
        EventTracker.reportPageView("new_cp_gift", UserSession.isLoggedIn())
    }
}
