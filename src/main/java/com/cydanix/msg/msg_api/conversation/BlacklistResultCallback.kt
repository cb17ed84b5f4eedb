/*
 * Records a block result on the fragment's relation, then posts an event.
 */
package com.cydanix.msg.msg_api.conversation

import app.base2.EventBus
import config.LoginRecordConfig

/**
 * 拉黑/取消拉黑结果回调 lambda 外部变量捕获实现
 */
class BlacklistResultCallback(
  private val fragment: ConversationFragment
) : (Boolean?) -> Unit {
  override fun invoke(result: Boolean?) {
    // With no relation nothing is stored, yet the event still posts.
    fragment.currentRelation?.is_black = result
    EventBus.post(LoginRecordConfig())
  }
}
