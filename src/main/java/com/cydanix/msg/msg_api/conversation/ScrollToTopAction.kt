/*
 * Scrolls the conversation's recycler view to position 0; CpTaskInfoCallback posts it with a
 * delay.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_api.databinding.MsgFragmentConversationBinding

/**
 * 延迟置顶的 lambda 外部变量捕获实现
 */
class ScrollToTopAction(
  private val fragment: ConversationFragment,
  private val binding: MsgFragmentConversationBinding
) : () -> Unit {
  override fun invoke() {
    // Skipped when the message list is empty.
    if (fragment.msgList.size > 0) {
      binding.recyclerView.scrollToPosition(0)
    }
  }
}
