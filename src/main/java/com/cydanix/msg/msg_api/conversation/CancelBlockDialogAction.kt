/*
 * No-op passed as the block confirmation dialog's cancel action.
 */
package com.cydanix.msg.msg_api.conversation

/**
 * 拉黑确认对话框取消按钮的空操作
 */
object CancelBlockDialogAction : () -> Unit {
  override fun invoke() {
  }
}
