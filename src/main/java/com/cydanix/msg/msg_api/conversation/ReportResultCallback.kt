/*
 * After a successful block, sanitizes the reported message, disables the risk hint on matching
 * items in the fragment's list, then refreshes the adapter.
 */
package com.cydanix.msg.msg_api.conversation

import app.msg.event.MsgIdEvent
import app.util.JsonUtils
import app.chat.SensitiveMessageManager
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

/**
 * 拉黑后清除风险提示的回调 lambda 外部变量捕获实现
 */
class ReportResultCallback(
  private val msgEvent: MsgIdEvent?,
  private val fragment: ConversationFragment
) : (Boolean) -> Unit {
  override fun invoke(success: Boolean) {
    // A failed block or a missing event leaves the messages untouched.
    if (success && msgEvent != null) {
      val msgId = msgEvent.msgId
      if (msgId != null) {
        SensitiveMessageManager().sanitizeMessage(msgId)
        fragment.msgList.forEach { bean ->
          val msgBeanImpl = bean as MsgBeanImpl
          if (msgBeanImpl.msgId == msgEvent.msgId) {
            // The disabled hint is serialized back to JSON so the item stores the change.
            val riskHint = msgBeanImpl.getRiskHint()?.apply { enable = false }
            msgBeanImpl.setRiskHint(JsonUtils.instance.toJson(riskHint))
          }
        }
        fragment.adapter?.notifyDataSetChanged()
      }
    }
  }
}
