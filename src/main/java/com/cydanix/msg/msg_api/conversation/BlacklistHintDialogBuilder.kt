/*
 * Configures the block or unblock confirmation dialog, wiring confirm to ToggleBlacklistAction and
 * cancel to a no-op.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.daltavia.core.uikit.component.DialogController

/**
 * 拉黑确认对话框构建 lambda 外部变量捕获实现
 */
class BlacklistHintDialogBuilder(
  private val fragment: ConversationFragment,
  private val bean: ConversationBean?
) : (DialogController) -> Unit {
  override fun invoke(hintDialog: DialogController) {
    val relation = fragment.currentRelation
    // A null relation, or an is_black that is false or null, counts as not blocked, so the title
    // offers blocking.
    val isNotBlock = relation == null || relation.is_black != true
    hintDialog.setTitle(if (isNotBlock) "确定要拉黑该用户？" else "确定把对方移出黑名单？")
    hintDialog.positiveButton("确定", ToggleBlacklistAction(fragment, bean))
    hintDialog.negativeButton("取消", CancelBlockDialogAction)
  }
}
