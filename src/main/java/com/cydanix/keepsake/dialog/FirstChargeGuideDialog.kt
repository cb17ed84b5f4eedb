/*
 * Shows a first-recharge promotion dialog that loads a status bean through a router route, shows
 * its page image and counts down to the bean's deadline. onCreateView inflates the binding once
 * and calls initView, which wires the buy, close and help clicks. initView also loads the data
 * right away and again on each FirstPaidStatusChangeFlowEvent. bindData supplies scene and
 * popup_source, which drive click routing and the analytics calls; a null popup_source is reported
 * as "other". One countdown helper is shared by every refresh and cancelled in onDestroy.
 */
package com.cydanix.keepsake.dialog

import app.analytics.EventTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import callback.RouterCallback
import com.cydanix.core.common.data.keepsake.FirstPaidStatusChangeFlowEvent
import com.cydanix.core.common.data.pay.FirstPayStatusBean
import com.cydanix.keepsake.KeepsakeDrawables
import com.cydanix.keepsake.databinding.DialogFirstChargeGuideDialogBinding
import com.daltavia.core.common.kotlin_ext.awaitValue
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.coroutine2.Globals.CountDownHelper
import app.coroutine2.launchWhenStarted
import app.base2.FlowEventBus
import app.image2.ImageLoader
import kotlinx.coroutines.launch
import app.log4.Logger2
import app.router.Router2
import time.TimeUtils

class FirstChargeGuideDialog : BaseDialogFragment() {
    private val TAG = "FirstChargeGuideDialog"
    private val mCountDownTimer = CountDownHelper()
    private var mBinding: DialogFirstChargeGuideDialogBinding? = null
    private var scene: String? = null
    private var popup_source: String? = null

    /**
     * Pads values below ten to two digits: 7 gives "07", 12 stays "12".
     */
    private fun Long.getLimitDoubleNum(): String {
        return if (this < 10) "0$this" else this.toString()

    }

    private fun initView() {
        mBinding?.run {
            ivCharge.setOnNoDoubleClickListenerWithEffect {
                EventTracker.reportCommonPopupClick(
                    popupType = "first_recharge_get_gifts",
                    popupButtonContent = "buy",
                    popupSource = popup_source ?: "other"
                )
                // Only the "buy_rose_page" scene just closes; any other scene, including null,
                // first opens the buy dialog route and then closes.
                if (scene == "buy_rose_page") {
                    dismissAllowingStateLoss()
                } else {
                    Router2.build("/pay/buy_rose_dialog").execute()
                    dismissAllowingStateLoss()
                }
            }
            ivClose.setOnNoDoubleClickListenerWithEffect {
                EventTracker.reportCommonPopupClick(
                    popupType = "first_recharge_get_gifts",
                    popupButtonContent = "close",
                    popupSource = popup_source ?: "other"
                )
                dismissAllowingStateLoss()
            }
            ivHelp.setOnNoDoubleClickListenerWithEffect {
                // A route result that is not a String becomes null and is still passed on as the
                // url parameter.
                val url = Router2.build("/keepsake/get_first_pay_help_url_half").execute() as? String
                Router2.build("/webview_dialog")
                    .addParameter("url", url)
                    .execute()
            }
        }
        // Loads once as soon as the view is built, without waiting for a status event.
        lifecycleScope.launch {
            refreshServerData()
        }
        // Collects only while started, so status events arriving while stopped do not refresh the
        // view.
        launchWhenStarted {
            FlowEventBus.subscribe(FirstPaidStatusChangeFlowEvent::class).collect {
                refreshServerData()
            }
        }
    }

    suspend fun refreshServerData() {
        Logger2.info(TAG, "refreshServerData")
        val result =
            Router2.build("/keepsake/get/first_paid_status").execute() as RouterCallback<FirstPayStatusBean>
        // Suspends until the router callback delivers the bean.
        val bean = result.awaitValue()
        bean.page_image?.run {
            ImageLoader.loadImage(
                mBinding?.ivPageImage,
                url = this,
                placeholder = KeepsakeDrawables.placeholder
            )
        }

        // deadline is scaled by 1000 before being compared with currentTimeMillis; a null deadline
        // counts as 0, so the difference is negative and the zero text is shown.
        val diffMills = (bean.deadline ?: 0) * 1000 - TimeUtils.currentTimeMillis()
        Logger2.info(TAG, "refreshServerData::diffMills:${diffMills},deadline:${bean.deadline}")
        if (diffMills > 0) {
            // The onTick split works as follows: 90061 gives day 1, rest 3661, hour 1, rest 61,
            // minute 1, second 1, shown as 1 day 01:01:01.
            mCountDownTimer.start2(diffMills, 1000, onTick = {
                // Split the remaining seconds into days, hours, minutes and seconds
                val secondsPerMinute = 60L
                val day = it / secondsPerMinute / secondsPerMinute / 24
                val restOfDay = it - 86400 * day
                val hour = restOfDay / secondsPerMinute / secondsPerMinute
                val restOfHour = restOfDay - hour * secondsPerMinute * secondsPerMinute
                val minute = restOfHour / secondsPerMinute
                val second = restOfHour - secondsPerMinute * minute
                mBinding?.tvCountDown?.text =
                    "距离充值福利实效还剩 ${day}天 ${hour.getLimitDoubleNum()}:${minute.getLimitDoubleNum()}:${second.getLimitDoubleNum()}"
            }, onFinish = {})
        } else {
            // Shown when the deadline has passed or is missing.
            mBinding?.tvCountDown?.text = "距离充值福利实效还剩 0天 00:00:00"
        }
    }

    /**
     * Read later by the click handlers and onResume.
     */
    fun bindData(scene: String? = null, popup_source: String?) {
        this.scene = scene
        this.popup_source = popup_source
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding survives view recreation, so listeners and the event subscription are set up
        // only once for each fragment instance.
        if (mBinding == null) {
            mBinding = DialogFirstChargeGuideDialogBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks from writing into the binding.
        mCountDownTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the dialog reports another exposure.
        EventTracker.reportCommonPopupExpose(
            popupType = "first_recharge_get_gifts",
            popupSource = popup_source ?: "other"
        )
    }
}
