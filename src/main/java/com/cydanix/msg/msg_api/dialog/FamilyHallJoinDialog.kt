/*
 * Popup that invites the user to the family square and reports tracking events. The binding is
 * inflated only on the first onCreateView. That same step wires the clicks and sends one
 * common_popup_expose event. Each click first sends common_popup_click with its button name, then
 * dismisses the dialog; the join button also routes to the family square.
 */
package com.cydanix.msg.msg_api.dialog

import app.services.ServiceLocator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.router.Router2
import app.tracking3.TrackEvent
import app.moment.tracking.MomentTracker
import com.cydanix.msg.msg_api.databinding.DialogFamilyHallJoinBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class FamilyHallJoinDialog : BaseDialogFragment() {
    private var mBinding: DialogFamilyHallJoinBinding? = null


    private fun initView() {
        mBinding?.apply {
            badgeImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    // The click is reported before dismissal, while the dialog is still attached.
                    sensorsCommonPopupClick("close")
                    dismissAllowingStateLoss()
                }
            })

            joinText.setOnClickListener(object : NoDoubleClickListener() {

                override fun onNoDoubleClick(view: View) {
                    sensorsCommonPopupClick("enter")
                    dismissAllowingStateLoss()
                    // Navigation runs after dismissAllowingStateLoss, so the square opens as the
                    // popup closes.
                    Router2.execute("/family/square")
                }
            })
        }
    }

    private fun sensorsCommonPopupClick(current_click_name: String) {
        val trackEvent = TrackEvent("common_popup_click").apply {
            put("popup_type", "family_square")
            put("popup_button_content", current_click_name)
            put("\$title", "")
        }
        // If no MomentTracker is registered, the event is dropped without error.
        ServiceLocator.get(MomentTracker::class.java)?.track(trackEvent)

    }

    private fun sensorsCommonPopupExpose() {
        val trackEvent = TrackEvent("common_popup_expose").apply {
            put("popup_type", "family_square")
            put("\$title", "")
        }
        ServiceLocator.get(MomentTracker::class.java)?.track(trackEvent)

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Because of this guard, listeners and the expose event happen once per binding and are
        // not repeated when the view is recreated.
        if (mBinding == null) {
            mBinding = DialogFamilyHallJoinBinding.inflate(inflater, container, false)
            initView()
            sensorsCommonPopupExpose()
        }
        return mBinding?.root
    }


}
