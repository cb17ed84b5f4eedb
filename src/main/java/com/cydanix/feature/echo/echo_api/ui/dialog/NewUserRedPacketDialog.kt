/*
 * Shows a new-user red packet with a bound amount and reports its lifecycle to DravoLinReporter as
 * scene 8. First inflation reports operation 2, destruction reports operation 3, and a tap on the
 * packet image reports operation 4. The exposure tracking event fires in onViewCreated, and the
 * tap sends a click event before it dismisses. Every dismissal, whatever its cause, navigates to
 * the reward animation route. The class is open, so subclasses inherit this whole sequence.
 */
package com.cydanix.feature.echo.echo_api.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.feature.echo.echo_api.databinding.DialogNewUserRedPacketBinding
import com.daltavia.core.common.repo.DravoLinBody
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import app.dravolin.DravoLinReporter as RecomReporter
import app.router.Router2
import app.services.ServiceLocator
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent

open class NewUserRedPacketDialog : BaseDialogFragment() {

    private var mBinding: DialogNewUserRedPacketBinding? = null

    var amount: Long = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Router2.attach(this)
        // Inflation, the layout call and the operation 2 report happen only while the binding is
        // still null.
        if (mBinding == null) {
            mBinding = DialogNewUserRedPacketBinding.inflate(inflater, container, false)
            // The window is sized full width and content height from this first inflation.
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            RecomReporter.report(
                DravoLinBody().apply {
                    scene = 8
                    operation = 2
                }
            )
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        RecomReporter.report(
            DravoLinBody().apply {
                scene = 8
                operation = 3
            }
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, not only after the image tap.
        Router2.navigateUrl("/on/mic/red_packet/get_reward/anim")
    }

    private fun initView() {
        mBinding?.let {
            it.redPacketImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    commonPopupClick()
                    dismissAllowingStateLoss()
                    RecomReporter.report(
                        DravoLinBody().apply {
                            scene = 8
                            operation = 4
                        }
                    )
                }
            })

            // amount must be set through bindData before onViewCreated. For example, 250 gives
            // "2.5元".
            it.buttonText.text = String.format("%s元", (amount / 100f).toString())
            it.amountText.text = "恭喜获得新人专属红包"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Fired after initView, so exposure is tracked each time the view is created.
        popupExpose()
    }

    fun popupExpose() {
        val event = TrackEvent("common_popup_expose")
            .put("\$title", "")
            .put("popup_type", "mic_redbag_new")
        ServiceLocator.get(MomentTracker::class.java)?.track(event)
    }

    fun commonPopupClick() {
        val event = TrackEvent("common_popup_click")
            .put("\$title", "")
            .put("popup_type", "mic_redbag_new")
            .put("popup_button_content", "receive")
        ServiceLocator.get(MomentTracker::class.java)?.track(event)
    }

    fun bindData(amount: Long) {
        this.amount = amount
    }
}
