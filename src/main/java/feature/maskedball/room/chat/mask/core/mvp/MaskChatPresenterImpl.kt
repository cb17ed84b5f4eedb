/*
 * Moves the chat list's work between MaskChatView and MaskChatModel. loadHistoryMessages turns the
 * view's refresh indicator on and asks the model for one page of older messages. It wraps each
 * returned message in a bean, keeps only those checkMessage accepts, and hands the rest to the
 * view. Success, failure and exception each turn the indicator off again. The two mic actions go
 * straight to the model with a callback that ignores the outcome.
 */
package feature.maskedball.room.chat.mask.core.mvp

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.ChatRoomMessageBean
import com.daltavia.ui.live.mask.bean.MaskRoomDetail
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import feature.maskedball.room.chat.mask.core.mvp.model.MaskChatModel

class MaskChatPresenterImpl(private val view: MaskChatView, private val model: MaskChatModel) : MaskChatPresenter {

    override fun checkMessage(msg: ChatRoomMessageBean?, isHistory: Boolean, room: MaskRoomDetail?): ChatRoomMessageBean? {
        // A null bean, or a bean without its NIM message, is dropped.
        val message = msg?.chatRoomMsg ?: return null
        // Another room's messages and the chat room's own notifications are not chat lines.
        if (room?.chat_room_id != null && message.sessionId != room.chat_room_id) return null
        if (message.msgType == MsgTypeEnum.notification) return null
        return msg
    }

    override fun loadHistoryMessages(chatRoomId: String?, time: Long, room: MaskRoomDetail?) {
        view.notifyRefreshLayoutRefreshing(true)
        model.pullHistory(chatRoomId, time, HISTORY_PAGE, object : RequestCallback<List<ChatRoomMessage>> {
            override fun onSuccess(result: List<ChatRoomMessage>?) {
                view.notifyRefreshLayoutRefreshing(false)
                // A null result is treated as an empty page, so the view still gets a list,
                // possibly empty.
                val list = result.orEmpty().map { ChatRoomMessageBean(it) }
                    .mapNotNull { checkMessage(it, true, room) }
                view.notifyChatViewWithHistoryMsgs(ArrayList(list))
            }

            override fun onFailed(code: Int) = view.notifyRefreshLayoutRefreshing(false)

            override fun onException(exception: Throwable?) = view.notifyRefreshLayoutRefreshing(false)
        })
    }

    override fun operateMember(roomId: String?, memberId: String?, action: Int) {
        // Any action other than 1 does nothing.
        if (action == 1) model.inviteMic(roomId, memberId) {}
    }

    override fun requestMember(roomId: String?, memberId: String?) {
        model.agreeApply(roomId, memberId) {}
    }

    companion object {
        /**
         * Limit passed to each history pull, so one refresh fetches at most 20 messages.
         */
        const val HISTORY_PAGE = 20
    }
}
