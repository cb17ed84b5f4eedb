package msgsend

import com.cydanix.msg.msg_common.bean.SendMsgError
import com.cydanix.msg.msg_common.msg.bean.MsgBean

/**
 * The result of one chat-message send: the message the server stored, or the error that stopped it
 * (one of the two is null).
 */
interface SendMsgCallback {
    fun onSend(msg: MsgBean?, error: SendMsgError?)
}
