/*
 * No-op used as the cancel action of the delete-conversation dialog.
 */
package com.cydanix.msg.msg_api.conversation

/**
 * 删除会话取消对话框的空操作
 */
object DeleteConversationCancelAction : () -> Unit {
  override fun invoke() {
  }
}
