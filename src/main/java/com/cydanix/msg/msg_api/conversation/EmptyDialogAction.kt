/*
 * Shared no-op action for dialog buttons that need no behavior.
 */
package com.cydanix.msg.msg_api.conversation

/**
 * 对话框的空操作
 */
object EmptyDialogAction : () -> Unit {
  override fun invoke() {
  }
}
