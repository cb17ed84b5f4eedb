package app.msg.event

import app.base2.BaseEvent
import com.cydanix.msg.msg_common.bean.MomentMsgBean

/**
 * 好友消息通知
 */
class ConversationNoticeEvent(
    val msgId: String?,
    val conversationId: String?,
    var title: String?,
    var content: String?,
    val avatarUrl: String?,
    var currentTabIndex: Int = 0,
    val momentMsg: MomentMsgBean? = null,
    var meta_type: String? = null,
    var no_disturb: Boolean = false
) : BaseEvent()
