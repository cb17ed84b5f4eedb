package feature.maskedball.room.chat.mask.core.mvp

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.ChatRoomMessageBean

/** The room's chat list as its presenter sees it (MaskChatFragment). */
interface MaskChatView {
    fun notifyChatViewWithHistoryMsgs(msgList: ArrayList<ChatRoomMessageBean>?)

    fun notifyRefreshLayoutRefreshing(isRefreshing: Boolean)
}
