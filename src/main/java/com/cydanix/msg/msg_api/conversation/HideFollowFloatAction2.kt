/*
 * Deferred action that hides the captured follow float view when invoked.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_api.view.FollowFloatView

/**
 * 隐藏关注浮层 lambda 外部变量捕获实现
 */
class HideFollowFloatAction2(
  private val followFloatView: FollowFloatView
) : () -> Unit {
  override fun invoke() {
    followFloatView.hide()
  }
}
