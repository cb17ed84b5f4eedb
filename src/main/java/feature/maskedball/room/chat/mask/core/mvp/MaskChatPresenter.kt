package feature.maskedball.room.chat.mask.core.mvp

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.ChatRoomMessageBean
import com.daltavia.ui.live.mask.bean.MaskRoomDetail

/** The room's chat list: which messages it shows, its older messages, and the owner's actions from it. */
interface MaskChatPresenter {
    /** [msg] if it belongs in the chat of [room] (a message of the room's chat room), else null. */
    fun checkMessage(msg: ChatRoomMessageBean?, isHistory: Boolean, room: MaskRoomDetail?): ChatRoomMessageBean?

    /** The messages of chat room [chatRoomId] before [time]. */
    fun loadHistoryMessages(chatRoomId: String?, time: Long, room: MaskRoomDetail?)

    /** Invites the member to a mic seat ([action] 1). */
    fun operateMember(roomId: String?, memberId: String?, action: Int)

    /** Agrees to the member's application for a mic seat. */
    fun requestMember(roomId: String?, memberId: String?)
}
