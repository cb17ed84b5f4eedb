/*
 * Adapts a two-argument lambda into a SendMsgCallback, forwarding each onSend's message and error
 * unchanged, either possibly null.
 */
package app.conversation

import msgsend.SendMsgCallback
import com.cydanix.msg.msg_common.bean.SendMsgError
import com.cydanix.msg.msg_common.msg.bean.MsgBean

class SendMsgCallback2(
    private val callback: (MsgBean?, SendMsgError?) -> Unit
) : SendMsgCallback {

    override fun onSend(msg: MsgBean?, error: SendMsgError?) {
        callback(msg, error)
    }

}
