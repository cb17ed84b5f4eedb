/*
 * Tracks the block choice after a report, then asks the repository to block the conversation's
 * user, with ReportResultCallback handling the result.
 */
package com.cydanix.msg.msg_api.conversation

import app.msg.event.MsgIdEvent
import app.track.EventTracker

/**
 * 举报后拉黑对方 lambda 外部变量捕获实现
 */
class BlockReportedUserAction(
  private val fragment: ConversationFragment,
  private val msgEvent: MsgIdEvent?
) : () -> Unit {
  override fun invoke() {
    EventTracker.trackWithContent("确认举报用户弹窗", "拉黑")
    val conversation = fragment.conversation
    // No conversation or user yields an empty id.
    val userId = conversation?.user?.id ?: ""
    val memberId = conversation?.user?.member_id?.toString() ?: ""
    fragment.repository.performAction("block", userId, ReportResultCallback(msgEvent, fragment))
  }
}
