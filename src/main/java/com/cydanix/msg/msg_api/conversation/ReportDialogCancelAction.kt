/*
 * Cancel action of the report confirmation dialog; it only records a tracking event.
 */
package com.cydanix.msg.msg_api.conversation

import app.track.EventTracker

/**
 * 确认举报对话框取消按钮的 lambda 实现
 */
object ReportDialogCancelAction : () -> Unit {
  override fun invoke() {
    EventTracker.trackWithContent("确认举报用户弹窗", "取消")
  }
}
