package msgcallback

import app.callback.MessageListCallback
import com.cydanix.msg.msg_common.msg.bean.MsgBean

/**
 * The home screen's message sync callback: the messages pulled by one sync.
 */
abstract class MessageLoadCallback : MessageListCallback {
    abstract fun onLoaded(msgList: MutableList<MsgBean>?)

    override fun onResult(messages: List<MsgBean>) {
        onLoaded(messages.toMutableList())
    }
}
