/*
 * Receives the CP task lookup result, binds it together with the hint card result and conversation
 * into the header card, then schedules a scroll to the top.
 */
package com.cydanix.msg.msg_api.conversation

import scheduling.DelayedTaskRunner
import com.cydanix.msg.msg_api.databinding.MsgFragmentConversationBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.CpTaskInfoBean
import com.cydanix.msg.msg_common.msg.bean.HintCardApiResult

/**
 * 查询 CP 任务后的回调 lambda 外部变量捕获实现
 */
class CpTaskInfoCallback(
  private val binding: MsgFragmentConversationBinding,
  private val result: HintCardApiResult,
  private val conversation: ConversationBean?,
  private val fragment: ConversationFragment
) : (CpTaskInfoBean?) -> Unit {
  override fun invoke(cpTaskInfo: CpTaskInfoBean?) {
    binding.headerCard.bindCpData(result, cpTaskInfo, conversation)
    // Deferred rather than immediate; ScrollToTopAction skips the scroll when the message list is
    // empty.
    DelayedTaskRunner.postDelayed(200, ScrollToTopAction(fragment, binding))
  }
}
