package app.callback

import com.cydanix.msg.msg_common.msg.bean.MsgBean

/**
 * Told the messages a sync request pulled and stored (empty when nothing new came or the pull failed).
 */
interface MessageListCallback {
    fun onResult(messages: List<MsgBean>)
}
