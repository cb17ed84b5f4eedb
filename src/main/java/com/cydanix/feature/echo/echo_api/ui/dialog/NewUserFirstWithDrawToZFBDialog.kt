/*
 * Shows a centred dialog that offers to withdraw a bound amount to Alipay or, when a config switch
 * allows it, to WeChat. The caller sets the amount with bindData before the view is built.
 * onCreateView inflates the layout once and reports an exposure event, and onViewCreated then
 * wires the clicks. A payout click sets isGotoWithdraw, dismisses the dialog and starts withDraw.
 * Every other dismissal, including a back press or an outside touch, routes to the seven-day sign
 * tip instead.
 */
package com.cydanix.feature.echo.echo_api.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import callback.RouterCallback
import com.cydanix.feature.echo.echo_api.databinding.DialogNewUserFirstWithdrawToAliBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import app.config6.ConfigManager
import app.event.NamedShowEvent
import app.base2.EventBus
import app.router.Router2
import app.scheduling.MainDispatcher
import app.services.ServiceLocator
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent

class NewUserFirstWithDrawToZFBDialog : BaseDialogFragment() {

    /**
     * Inflated only on the first onCreateView, so the exposure event and inflation are not
     * repeated if the view is created again.
     */
    private var mBinding: DialogNewUserFirstWithdrawToAliBinding? = null

    /**
     * Read once in initView, so bindData must run before onViewCreated or the title shows 0.0.
     */
    var amount: Long = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Router2.attach(this)
        if (mBinding == null) {
            mBinding = DialogNewUserFirstWithdrawToAliBinding.inflate(inflater, container, false)
            sensorExpose()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * isGotoWithdraw is set by the payout clicks before they dismiss, so this check skips the sign
     * tip only for those two buttons.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isGotoWithdraw) {
            Router2.build3("/new/user/sign_7days/tip").execute()
        }
    }

    private fun initView() {
        mBinding?.let {
            // Divides by 100 as a float, for example 1234 becomes "12.34" and 100 becomes "1.0".
            it.titleText.text = String.format("%s", (amount / 100f).toString())
            it.stateText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    sensorClick("quit")
                    dismissAllowingStateLoss()
                }
            })
            it.topFrame.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    sensorClick("zhifubao")
                    isGotoWithdraw = true
                    dismissAllowingStateLoss()

                    withDraw("alipay")
                }
            })
            // A missing config or missing switch counts as false, which hides the WeChat option.
            val isShowWeiXin = ConfigManager.getConfigPref().get()?.tt_ab_switch?.ab_weixin_withdraw_switch
                ?: false
            it.bottomFrame.visibility = if (isShowWeiXin) {
                View.VISIBLE
            } else {
                View.GONE
            }
            it.bottomFrame.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    sensorClick("weixin")
                    isGotoWithdraw = true
                    dismissAllowingStateLoss()

                    withDraw("weixin")
                }
            })
        }
    }

    private fun sensorClick(buttonContent: String) {
        val event = TrackEvent("common_popup_click").put("\$title", "withdrawal_newfemale")
            .put("popup_type", "withdrawal_newfemale")
            .put("popup_button_content", buttonContent)
        ServiceLocator.get(MomentTracker::class.java)?.track(event)
    }

    private fun sensorExpose() {
        val event = TrackEvent("common_popup_expose").put("\$title", "withdrawal_newfemale")
            .put("popup_type", "withdrawal_newfemale")
        ServiceLocator.get(MomentTracker::class.java)?.track(event)
    }

    /**
     * Converts the points through one route and opens the withdraw page only if that route's
     * callback returns true. If the result is not a RouterCallback, nothing further happens,
     * including the delayed event.
     */
    private fun withDraw(withdrawType: String) {
        val res = Router2.build3("/points/to/cash")
            .addParameter("points", amount)
            .execute()
        (res as? RouterCallback<Boolean>)?.enqueue { flag ->
            if (flag) {
                Router2.build3("/real/goto/withdraw")
                    .addParameter("with_draw_money", amount)
                    .addParameter("with_draw_type", withdrawType)
                    .execute()
            }
            // Posted 4000 ms after the callback whether or not the conversion succeeded.
            MainDispatcher.postDelayed(4000) {
                EventBus.post(NamedShowEvent("sign_tip", false))
            }
        }
    }

    override fun onStart() {
        // The window attributes are changed before super.onStart, giving a full-width,
        // content-height dialog with no background or padding.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Declared after its first use, which is fine for a class property. It stays false unless a
     * payout button was clicked.
     */
    private var isGotoWithdraw = false

    fun bindData(amount: Long) {
        this.amount = amount
    }
}
