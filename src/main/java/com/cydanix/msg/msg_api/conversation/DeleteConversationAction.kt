/*
 * Deletes the fragment's conversation, passing an empty id when none is set, then pops the
 * navigation back stack.
 */
package com.cydanix.msg.msg_api.conversation

import app.live.cpgift.NavManager

/**
 * 执行删除会话的 lambda 外部变量捕获实现
 */
class DeleteConversationAction(
  private val fragment: ConversationFragment
) : () -> Unit {
  override fun invoke() {
    val id = fragment.conversation?.id ?: ""
    fragment.deleteConversation(id)
    NavManager.instance.popBackStack()
  }
}
