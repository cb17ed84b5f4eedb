/*
 * Sends block or cancel to the conversation presenter depending on the current relation, with
 * BlacklistResultCallback storing the outcome.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_common.msg.bean.ConversationBean

/**
 * 执行拉黑/取消拉黑操作的 lambda 外部变量捕获实现
 */
class ToggleBlacklistAction(
  private val fragment: ConversationFragment,
  private val bean: ConversationBean?
) : () -> Unit {
  override fun invoke() {
    val relation = fragment.currentRelation
    val action = if (relation == null || relation.is_black != true) "block" else "cancel"
    // No request goes out when the presenter is null.
    fragment.conversationPresenter?.performAction(
      action,
      bean?.user?.id ?: "",
      BlacklistResultCallback(fragment)
    )
  }
}
