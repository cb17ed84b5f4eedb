/*
 * Handles the reply to a CP win-back recover request. On success it toasts, restarts the holder's
 * countdown and sets status 1 both in the message content and in MessageCacheManager. On failure,
 * code 50101 opens the /pay/buy_rose_dialog route and any other code shows the server message or a
 * fallback.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import androidx.recyclerview.widget.RecyclerView
import app.core4.MessageCacheManager
import com.cydanix.msg.msg_api.conversation.msgviewholders.CpRecoverCardViewHolder
import com.cydanix.msg.msg_common.msg.bean.CpWinbackApplyData
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import app.router.Router2
import app.coroutine2.Globals.ToastUtils

class CpWinbackRecoverCallback(
    private val holder: RecyclerView.ViewHolder?,
    private val impl: MsgBeanImpl?
) : (Boolean?, CpWinbackApplyData?, Int?, String?) -> Unit {
    override fun invoke(isSuccess: Boolean?, data: CpWinbackApplyData?, code: Int?, msg: String?) {
        if (isSuccess == true) {
            ToastUtils.showToast("挽回请求已发送")
            (holder as CpRecoverCardViewHolder).resetCountdown()
            impl?.getCpWinBackCardMsg()?.apply {
                status = 1
                impl.data?.content = this.toString()
            }
            // The apply block above is skipped when impl or its card is null, but this cache
            // update still runs with impl?.msgId.
            MessageCacheManager.updateCpWinBackCardStatus(impl?.msgId, 1)
        } else {
            if (code == 50101) {
                Router2.build3("/pay/buy_rose_dialog").navigate()
            } else {
                ToastUtils.showToast(msg ?: "服务错误，请稍后重试")
            }
        }
    }
}
