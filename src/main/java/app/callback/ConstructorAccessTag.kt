package app.callback

import com.cydanix.msg.msg_common.bean.SendMsgError
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import core.ChatViewObserver
import msgsend.SendMsgCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The response callback of chats/v1/send_msg: the stored message (code 0) goes to [callback] as the
 * result, any other code or a failed call as a [SendMsgError]; then the [observer]'s next queued
 * send may start.
 */
class ConstructorAccessTag(
    private val observer: ChatViewObserver?,
    private val callback: SendMsgCallback,
) : Callback<MsgBean> {

    override fun onResponse(call: Call<MsgBean>, response: Response<MsgBean>) {
        val body = response.body()
        try {
            if (response.isSuccessful && body != null && (body.code ?: 0) == 0) {
                callback.onSend(body, null)
            } else {
                val code = body?.code ?: response.code()
                val text = body?.error ?: response.message()
                callback.onSend(null, SendMsgError(code, text))
            }
        } finally {
            observer?.onSendFinished()
        }
    }

    override fun onFailure(call: Call<MsgBean>, t: Throwable) {
        try {
            callback.onSend(null, SendMsgError(SendMsgError.SEND_MSG_ERROR_TYPE_DEFAULT, t.message))
        } finally {
            observer?.onSendFinished()
        }
    }
}
