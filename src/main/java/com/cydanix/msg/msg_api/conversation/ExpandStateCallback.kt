/*
 * Forwards each expand or collapse change to the header card so it can update its expanded state.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_api.databinding.MsgFragmentConversationBinding

/**
 * 展开状态变化回调的 lambda 外部变量捕获实现
 */
class ExpandStateCallback(
  private val binding: MsgFragmentConversationBinding
) : (Boolean) -> Unit {
  override fun invoke(isExpanded: Boolean) {
    binding.headerCard.updateExpandState(isExpanded)
  }
}
