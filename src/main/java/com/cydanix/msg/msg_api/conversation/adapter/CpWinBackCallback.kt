/*
 * Handles the result of a CP win-back card action. On success it updates the card status, redraws
 * the list and caches the status. Otherwise it toasts the server message or a fallback text.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import app.core4.MessageCacheManager
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import app.coroutine2.Globals.ToastUtils

class CpWinBackCallback(
    private val position: Int,
    private val impl: MsgBeanImpl?,
    private val adapter: NewMsgAdapter
) : (Boolean?, Int?, String?) -> Unit {
    override fun invoke(isSuccess: Boolean?, code: Int?, msg: String?) {
        if (isSuccess == true) {
            // The status comes from the position: position 1 gives status 1, and any other
            // position, such as 0 or 3, gives 2.
            val status = if (position == 1) 1 else 2
            impl?.getCpWinBackCardMsg()?.apply {
                this.status = status
                impl.data?.content = this.toString()
            }
            adapter.notifyDataSetChanged()
            MessageCacheManager.updateCpWinBackCardStatus(impl?.msgId, status)
        } else {
            ToastUtils.showToast(msg ?: "操作失败，请重试")
        }
    }
}
