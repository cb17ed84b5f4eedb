/*
 * Shows a message's risk-hint row, with two buttons styled as enabled or disabled by the hint's
 * enable flag. Clicking the main button clears that flag, writes the hint back into the message as
 * JSON, restyles both buttons as disabled and calls the listener's onDismiss. Clicking the
 * secondary button only forwards the message id to onDetail. Callbacks fire only if setListener
 * was called first, and both clicks are reported to the Sensors Data tracker.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.graphics.Color
import android.view.View
import app.liveroom.ids.DrawableIds
import app.util.JsonUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.msg.msg_api.databinding.MsgItemHolderRiskHintBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class RiskHintViewHolder(
  var rootView: View
) : BaseMsgViewHolder(rootView) {

  var binding: MsgItemHolderRiskHintBinding? = MsgItemHolderRiskHintBinding.bind(itemView)

  @JvmField
  var listener: RiskHintListener? = null

  fun setListener(listener: RiskHintListener?) {
    this.listener = listener
  }

  fun bindRiskHint(impl: MsgBeanImpl?) {
    // With no message or no hint, the method returns early and the views keep whatever state they
    // already had.
    if (impl == null || impl.getRiskHint() == null) {
      return
    }
    binding?.tertiaryView?.visibility = View.VISIBLE
    if (impl.getRiskHint()?.enable == true) {
      binding?.mainView?.setEnabled(true)
      binding?.secondaryView?.setEnabled(true)
      binding?.mainView?.setBackgroundResource(DrawableIds.mainButtonEnabledBackground)
      binding?.secondaryView?.setBackgroundResource(DrawableIds.secondaryButtonEnabledBackground)
      binding?.mainView?.setTextColor(Color.parseColor("#303030"))
      // The handlers capture this message and holder, so a click always acts on the message bound
      // last.
      binding?.mainView?.setOnClickListener(View.OnClickListener { v -> onDismissClick(impl, this, v) })
      binding?.secondaryView?.setOnClickListener(View.OnClickListener { v -> onDetailClick(this, impl, v) })
    } else {
      // Disabled views do not deliver clicks, so no handlers are registered in this branch.
      binding?.mainView?.setEnabled(false)
      binding?.secondaryView?.setEnabled(false)
      binding?.mainView?.setBackgroundResource(DrawableIds.mainButtonDisabledBackground)
      binding?.mainView?.setTextColor(Color.WHITE)
      binding?.secondaryView?.setBackgroundResource(DrawableIds.secondaryButtonDisabledBackground)
    }
  }

  interface RiskHintListener {
    fun onDetail(msgId: String?)
    fun onDismiss(msgId: String?)
  }

  companion object {
    @JvmStatic
    @SensorsDataInstrumented
    fun onDismissClick(impl: MsgBeanImpl, viewHolder: RiskHintViewHolder, v: View) {
      val riskHint = impl.getRiskHint()
      if (riskHint != null) {
        riskHint.enable = false
      }
      // Saving the hint with enable set to false makes a later bindRiskHint on the same message
      // take the disabled branch.
      impl.setRiskHint(JsonUtils.instance.toJson(riskHint))
      // These lines repeat the disabled styling from bindRiskHint, so the row changes at once
      // without waiting for a rebind.
      viewHolder.binding?.mainView?.setEnabled(false)
      viewHolder.binding?.secondaryView?.setEnabled(false)
      viewHolder.binding?.mainView?.setBackgroundResource(DrawableIds.mainButtonDisabledBackground)
      viewHolder.binding?.secondaryView?.setBackgroundResource(DrawableIds.secondaryButtonDisabledBackground)
      viewHolder.binding?.mainView?.setTextColor(Color.WHITE)
      viewHolder.listener?.onDismiss(impl.msgId)
      SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Callback for when the detail button is clicked.
     */
    @JvmStatic
    @SensorsDataInstrumented
    fun onDetailClick(viewHolder: RiskHintViewHolder, impl: MsgBeanImpl?, v: View) {
      viewHolder.listener?.onDetail(impl?.msgId)
      SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
  }
}
