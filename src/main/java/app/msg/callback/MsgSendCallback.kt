/*
 * Reports a send result with its message; the error argument defaults to null.
 */
package app.msg.callback

import com.cydanix.msg.msg_common.bean.SendMsgError
import com.cydanix.msg.msg_common.msg.bean.MsgBean

interface MsgSendCallback {
    //发送消息结果回调
    fun onSendMsgResult(msgBean: MsgBean,sendMsgError: SendMsgError? = null)
}
