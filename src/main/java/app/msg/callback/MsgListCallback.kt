/*
 * Receives the message list produced by a message sync.
 */
package app.msg.callback

import com.cydanix.msg.msg_common.msg.bean.MsgBean

interface MsgListCallback {
    //同步消息结果
    fun onMsgListLoaded(list:List<MsgBean>)
}
